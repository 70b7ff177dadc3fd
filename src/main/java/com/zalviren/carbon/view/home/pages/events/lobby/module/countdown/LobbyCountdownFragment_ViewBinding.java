/*
 * Binds the two views a LobbyCountdownFragment needs, an outer FrameLayout and a ComposeView, by
 * looking them up by id under a source View, and releases them on unbind. The fragment is kept as
 * target so that unbind can null the same fields it filled.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.countdown;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.compose.ui.platform.ComposeView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public final class LobbyCountdownFragment_ViewBinding implements Unbinder {
  private LobbyCountdownFragment target;

  @UiThread
  public LobbyCountdownFragment_ViewBinding(LobbyCountdownFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is of another class. The quoted name
    // labels that error.
    target.frameLobbyCountdownOuter = Utils.findRequiredViewAsType(source, R.id.lobby_countdown_outer, "field 'frameLobbyCountdownOuter'", FrameLayout.class);
    target.countdownContainer = Utils.findRequiredViewAsType(source, R.id.countdown_container, "field 'countdownContainer'", ComposeView.class);
  }

  @Override
  public void unbind() {
    LobbyCountdownFragment target = this.target;
    // Clearing target first makes a repeated unbind throw rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLobbyCountdownOuter = null;
    target.countdownContainer = null;
  }
}
