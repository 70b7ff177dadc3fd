/*
 * Binds the three views of a components fragment's layout onto that fragment's fields, and clears
 * them again. The constructor looks up each view by id in source. A lookup fails with the field's
 * description when the id is absent or the view has another type. unbind nulls the same fields and
 * can run only once for each binding.
 */
package com.zalviren.carbon.view.home.pages.events.components;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.provider.widget.FrameCirclePageIndicator;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class ComponentsFragment_ViewBinding implements Unbinder {
  private ComponentsFragment target;

  @UiThread
  public ComponentsFragment_ViewBinding(ComponentsFragment target, View source) {
    this.target = target;

    // Lookups run in field order, so a missing recycler view fails before the other two are tried.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.circle_page_indicator, "field 'circlePageIndicator'", FrameCirclePageIndicator.class);
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multi_state_frame_layout, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComponentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    this.target = null;

    target.recyclerView = null;
    target.circlePageIndicator = null;
    target.multiStateFrameLayout = null;
  }
}
