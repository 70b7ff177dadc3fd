/*
 * Assigns the two found views to the location fragment when constructed and sets them back to null
 * on unbind. Unbinding works only once: target is cleared on the first call, and any later call
 * throws IllegalStateException.
 */
package com.zalviren.carbon.view.home.pages.shake.location;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * Binds the state layout and the pull-to-refresh of the location screen.
 */
public class LocationFragment_ViewBinding implements Unbinder {
  private LocationFragment target;

  @UiThread
  public LocationFragment_ViewBinding(LocationFragment target, View source) {
    this.target = target;

    // A required lookup fails at once if the id is missing or holds another view type.
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multi_state_frame_layout, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateFrameLayout = null;
    target.swipeRefreshLayout = null;
  }
}
