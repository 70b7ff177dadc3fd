/*
 * Butter Knife binding for the group chat screen. The constructor gives the fragment its message
 * list, input and state frame by id, and unbind nulls them again. All three are required, so a
 * layout without any of these ids fails at bind time. A binding can be unbound only once; the
 * second call throws because target was already cleared.
 */
package com.zalviren.carbon.view.event.groupchat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;

public class GroupChatToolbarFragment_ViewBinding implements Unbinder {
  private GroupChatToolbarFragment target;

  @UiThread
  public GroupChatToolbarFragment_ViewBinding(GroupChatToolbarFragment target, View source) {
    this.target = target;

    // The field messageInput is bound to the layout id input, so the field and id names differ
    // here.
    target.messagesList = Utils.findRequiredViewAsType(source, R.id.messagesList, "field 'messagesList'", MessagesList.class);
    target.messageInput = Utils.findRequiredViewAsType(source, R.id.input, "field 'messageInput'", MessageInput.class);
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_messages, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupChatToolbarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messagesList = null;
    target.messageInput = null;
    target.multiStateFrameLayout = null;
  }
}
