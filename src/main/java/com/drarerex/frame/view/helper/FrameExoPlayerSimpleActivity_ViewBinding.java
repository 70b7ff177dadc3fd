/*
 * Wires the player activity's playerView and imageBack fields in its constructor; unbind nulls
 * both and can run only once.
 */
package com.drarerex.frame.view.helper;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import com.drarerex.frame.R;

/**
 * Binds the activity's view fields to views found by id. It clears them again on unbind.
 */
public class FrameExoPlayerSimpleActivity_ViewBinding implements Unbinder {
  private FrameExoPlayerSimpleActivity target;

  @UiThread
  public FrameExoPlayerSimpleActivity_ViewBinding(FrameExoPlayerSimpleActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrameExoPlayerSimpleActivity_ViewBinding(FrameExoPlayerSimpleActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout lacking
    // svSimpleExoPlayer or imageBack fails here.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.svSimpleExoPlayer, "field 'playerView'", StyledPlayerView.class);
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.imageBack, "field 'imageBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameExoPlayerSimpleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.imageBack = null;
  }
}
