/*
 * Binds a LobbyImageFragment's outer FrameLayout and image ComposeView from a source View, and
 * clears both on unbind. The constructor must run on the UI thread.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.image;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.compose.ui.platform.ComposeView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public final class LobbyImageFragment_ViewBinding implements Unbinder {
  private LobbyImageFragment target;

  @UiThread
  public LobbyImageFragment_ViewBinding(LobbyImageFragment target, View source) {
    this.target = target;

    // Both ids must exist in the inflated layout with these classes. Otherwise construction throws
    // before any later field is set.
    target.frameLobbyImageOuter = Utils.findRequiredViewAsType(source, R.id.frame_lobby_image_outer, "field 'frameLobbyImageOuter'", FrameLayout.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.image_container, "field 'imageContainer'", ComposeView.class);
  }

  @Override
  public void unbind() {
    LobbyImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLobbyImageOuter = null;
    target.imageContainer = null;
  }
}
