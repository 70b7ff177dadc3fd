/*
 * Binds the request list fragment's swipe-refresh layout, recycler view and state layout to the
 * generic ids swipeRefreshLayout, recyclerView and multiStateFrameLayout, not the
 * connections-specific ones, and clears them on unbind.
 */
package com.zalviren.carbon.view.home.pages.connections.requests;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class RequestListFragment_ViewBinding implements Unbinder {
  private RequestListFragment target;

  @UiThread
  public RequestListFragment_ViewBinding(RequestListFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw with the quoted field name.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind hits the exception above.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.multiStateFrameLayout = null;
  }
}
