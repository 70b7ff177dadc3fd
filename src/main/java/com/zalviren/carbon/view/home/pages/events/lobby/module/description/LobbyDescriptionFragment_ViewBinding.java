/*
 * Binds a LobbyDescriptionFragment's ComposeView and its outer ConstraintLayout from a source View
 * by id, then nulls both on unbind. The description container is looked up before the outer frame.
 * Here the outer view is a ConstraintLayout, not a FrameLayout, so the layout must declare it with
 * that class.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.description;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public final class LobbyDescriptionFragment_ViewBinding implements Unbinder {
  private LobbyDescriptionFragment target;

  @UiThread
  public LobbyDescriptionFragment_ViewBinding(LobbyDescriptionFragment target, View source) {
    this.target = target;

    target.descriptionContainer = Utils.findRequiredViewAsType(source, R.id.description_container, "field 'descriptionContainer'", ComposeView.class);
    target.frameDescriptionOuter = Utils.findRequiredViewAsType(source, R.id.frame_description_outer, "field 'frameDescriptionOuter'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    LobbyDescriptionFragment target = this.target;
    // A cleared target means unbind has already run, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionContainer = null;
    target.frameDescriptionOuter = null;
  }
}
