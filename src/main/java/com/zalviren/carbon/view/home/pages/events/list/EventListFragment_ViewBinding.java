/*
 * Assigns EventListFragment's two view fields from the given root view and clears them again on
 * unbind. Both lookups are required, so a layout missing either id, or holding the wrong view
 * class, fails when binding rather than on later use.
 */
package com.zalviren.carbon.view.home.pages.events.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class EventListFragment_ViewBinding implements Unbinder {
  private EventListFragment target;

  @UiThread
  public EventListFragment_ViewBinding(EventListFragment target, View source) {
    this.target = target;

    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventListFragment target = this.target;
    // Unbind works once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateFrameLayout = null;
    target.recyclerView = null;
  }
}
