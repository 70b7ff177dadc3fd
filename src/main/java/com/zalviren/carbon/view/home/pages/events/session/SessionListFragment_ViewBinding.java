/*
 * Binds the fragment layout's two required children, the recycler view and the multi-state frame,
 * to the fragment's fields on construction, and nulls both fields on unbind.
 */
package com.zalviren.carbon.view.home.pages.events.session;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class SessionListFragment_ViewBinding implements Unbinder {
  private SessionListFragment target;

  @UiThread
  public SessionListFragment_ViewBinding(SessionListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or has another type,
    // naming the field in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionListFragment target = this.target;
    // The first unbind nulls target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.multiStateFrameLayout = null;
  }
}
