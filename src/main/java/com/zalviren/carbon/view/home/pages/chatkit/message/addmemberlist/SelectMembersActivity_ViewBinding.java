/*
 * Finds the activity's multi-state layout by id and stores it in the activity field, throwing if
 * the view is missing or of another type; unbind clears the field once, and a second unbind
 * throws.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class SelectMembersActivity_ViewBinding implements Unbinder {
  private SelectMembersActivity target;

  @UiThread
  public SelectMembersActivity_ViewBinding(SelectMembersActivity target) {
    // With no root given, the lookup starts at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMembersActivity_ViewBinding(SelectMembersActivity target, View source) {
    this.target = target;

    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateLayout_select_members, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMembersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateFrameLayout = null;
  }
}
