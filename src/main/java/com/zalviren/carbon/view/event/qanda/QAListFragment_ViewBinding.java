/*
 * Assigns a QAListFragment's list, state layout, chatkit message input, anonymous switch and
 * anonymous check view from its root view, and sets all five to null on unbind.
 */
package com.zalviren.carbon.view.event.qanda;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;
import com.stfalcon.chatkit.messages.MessageInput;

public class QAListFragment_ViewBinding implements Unbinder {
  private QAListFragment target;

  @UiThread
  public QAListFragment_ViewBinding(QAListFragment target, View source) {
    this.target = target;

    // Each typed lookup throws at once, naming the field, if the id is missing or the view is of
    // another class.
    target.recyclerQAList = Utils.findRequiredViewAsType(source, R.id.recycler_q_a_list, "field 'recyclerQAList'", RecyclerView.class);
    target.msflQAList = Utils.findRequiredViewAsType(source, R.id.ms_frame_q_a_list, "field 'msflQAList'", MultiStateFrameLayout.class);
    target.messageInput = Utils.findRequiredViewAsType(source, R.id.message_input, "field 'messageInput'", MessageInput.class);
    target.switchAnonymous = Utils.findRequiredViewAsType(source, R.id.switch_anonymous, "field 'switchAnonymous'", SwitchCompat.class);
    // viewAnonymousCheck is looked up as a plain View, so only its presence is checked, not its
    // type.
    target.viewAnonymousCheck = Utils.findRequiredView(source, R.id.view_anonymous_check, "field 'viewAnonymousCheck'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QAListFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerQAList = null;
    target.msflQAList = null;
    target.messageInput = null;
    target.switchAnonymous = null;
    target.viewAnonymousCheck = null;
  }
}
