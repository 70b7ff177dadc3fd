/*
 * Binds FollowUsViewHolder's composeContainer field to the ComposeView with id composeContainer
 * found under the source view. unbind clears that field again. The lookup fails if the view is
 * missing or is not a ComposeView.
 */
package com.zalviren.carbon.view.home.pages.events.followus.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.compose.ui.platform.ComposeView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class FollowUsViewHolder_ViewBinding implements Unbinder {
  private FollowUsViewHolder target;

  @UiThread
  public FollowUsViewHolder_ViewBinding(FollowUsViewHolder target, View source) {
    this.target = target;

    target.composeContainer = Utils.findRequiredViewAsType(source, R.id.composeContainer, "field 'composeContainer'", ComposeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowUsViewHolder target = this.target;
    // Unbinding a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.composeContainer = null;
  }
}
