/*
 * Wires eight required view fields of the call screen from a root view and clears them all on
 * unbind, which may run only once. Construction must happen after the layout holding all eight ids
 * is inflated, because any missing id stops binding with an error naming its field.
 */
package com.zalviren.carbon.view.videochat.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

/**
 * Binds the call screen's buttons, title, chat badge and state layout; subclasses without their
 * own binding use this one.
 */
public class BaseVideoChatFragment_ViewBinding implements Unbinder {
  private BaseVideoChatFragment target;

  @UiThread
  public BaseVideoChatFragment_ViewBinding(BaseVideoChatFragment target, View source) {
    this.target = target;

    // The camera, camera toggle, microphone and chat buttons must be ImageViews, and the leave
    // button and title must be TextViews, or the type check fails.
    target.imageButtonCamera = Utils.findRequiredViewAsType(source, R.id.image_button_camera, "field 'imageButtonCamera'", ImageView.class);
    target.imageButtonCameraToggle = Utils.findRequiredViewAsType(source, R.id.image_button_camera_toggle, "field 'imageButtonCameraToggle'", ImageView.class);
    target.imageButtonMicrophone = Utils.findRequiredViewAsType(source, R.id.image_button_microphone, "field 'imageButtonMicrophone'", ImageView.class);
    target.textButtonLeave = Utils.findRequiredViewAsType(source, R.id.text_button_leave, "field 'textButtonLeave'", TextView.class);
    target.imageButtonChat = Utils.findRequiredViewAsType(source, R.id.image_button_chat, "field 'imageButtonChat'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    // The chat badge is looked up as a plain View, so any view type at this id is accepted.
    target.viewNotificationChat = Utils.findRequiredView(source, R.id.view_notification_chat_base, "field 'viewNotificationChat'");
    target.msflVideoChat = Utils.findRequiredViewAsType(source, R.id.msfl_video_chat, "field 'msflVideoChat'", MultiStateFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseVideoChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.imageButtonCamera = null;
    target.imageButtonCameraToggle = null;
    target.imageButtonMicrophone = null;
    target.textButtonLeave = null;
    target.imageButtonChat = null;
    target.textTitle = null;
    target.viewNotificationChat = null;
    target.msflVideoChat = null;
  }
}
