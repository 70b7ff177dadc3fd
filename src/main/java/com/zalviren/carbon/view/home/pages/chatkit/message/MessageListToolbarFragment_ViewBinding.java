/*
 * Binds the message list fragment's message list, input and multi-state layout by id with
 * ButterKnife, and sets the same fields to null on unbind; after unbind the fragment must not
 * touch them.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message;

import android.view.View;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class MessageListToolbarFragment_ViewBinding implements Unbinder {
  private MessageListToolbarFragment target;

  @UiThread
  public MessageListToolbarFragment_ViewBinding(MessageListToolbarFragment target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the fragment's layout or names a view of
    // another type.
    target.messagesList = Utils.findRequiredViewAsType(source, R.id.messagesList, "field 'messagesList'", MessagesList.class);
    target.messageInput = Utils.findRequiredViewAsType(source, R.id.input, "field 'messageInput'", MessageInput.class);
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_messages, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListToolbarFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messagesList = null;
    target.messageInput = null;
    target.multiStateFrameLayout = null;
  }
}
