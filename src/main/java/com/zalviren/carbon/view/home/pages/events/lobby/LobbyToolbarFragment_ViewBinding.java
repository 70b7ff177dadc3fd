/*
 * Connects a LobbyToolbarFragment's three view fields to views looked up by id inside a given root
 * view, and clears them again on unbind. The lookups all run in the constructor, so the binding
 * must be created only after the layout holding those ids exists. unbind may run only once per
 * binding object.
 */
package com.zalviren.carbon.view.home.pages.events.lobby;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public final class LobbyToolbarFragment_ViewBinding implements Unbinder {
  private LobbyToolbarFragment target;

  @UiThread
  public LobbyToolbarFragment_ViewBinding(LobbyToolbarFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws instead of returning null when the id is absent from source or
    // the view has another type, so a layout missing any of the three ids fails here.
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.msfl_lobby_block_list, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
    target.srlBlockList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_block_list, "field 'srlBlockList'", SwipeRefreshLayout.class);
    target.linearBlockList = Utils.findRequiredViewAsType(source, R.id.linear_lobby_block_list, "field 'linearBlockList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LobbyToolbarFragment target = this.target;
    // The target reference is cleared first, so a second unbind finds null and throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateFrameLayout = null;
    target.srlBlockList = null;
    target.linearBlockList = null;
  }
}
