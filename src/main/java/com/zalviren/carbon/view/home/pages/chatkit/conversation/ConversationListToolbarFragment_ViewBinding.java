/*
 * Assigns the fragment's DialogsList and state layout from its view and sets both to null on
 * unbind. The state layout is looked up under the multiStateFrameLayout_conversations id.
 */
package com.zalviren.carbon.view.home.pages.chatkit.conversation;

import android.view.View;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;
import com.stfalcon.chatkit.dialogs.DialogsList;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class ConversationListToolbarFragment_ViewBinding implements Unbinder {
  private ConversationListToolbarFragment target;

  @UiThread
  public ConversationListToolbarFragment_ViewBinding(ConversationListToolbarFragment target, View source) {
    this.target = target;

    // Each lookup throws at once, naming the field, if the id is absent or the view has another
    // type.
    target.dialogsList = Utils.findRequiredViewAsType(source, R.id.dialogsList, "field 'dialogsList'", DialogsList.class);
    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_conversations, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationListToolbarFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogsList = null;
    target.multiStateFrameLayout = null;
  }
}
