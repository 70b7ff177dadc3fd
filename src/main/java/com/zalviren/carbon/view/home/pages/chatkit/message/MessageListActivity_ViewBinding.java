/*
 * Binds the message list activity's multi-state layout from its view tree with ButterKnife and
 * clears that field again on unbind.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message;

import android.view.View;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
    this.target = target;

    // The lookup throws when the id is missing from the layout or names a view of another type.
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateLayout, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateFrameLayout = null;
  }
}
