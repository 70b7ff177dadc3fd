/*
 * Binds the five views of one comment row onto a CommentViewHolder: three text views, an avatar
 * image and a swipe view. unbind nulls them again. Every lookup is required, so a row layout
 * missing any of these ids fails when the binding is made.
 */
package com.zalviren.carbon.view.home.pages.events.wall.comment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class CommentViewHolder_ViewBinding implements Unbinder {
  private CommentViewHolder target;

  @UiThread
  public CommentViewHolder_ViewBinding(CommentViewHolder target, View source) {
    this.target = target;

    target.textComment = Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'textComment'", TextView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    // The swipe view is bound as a plain View without a type check, unlike the other four.
    target.swipeView = Utils.findRequiredView(source, R.id.swipe_view, "field 'swipeView'");
    target.textFullName = Utils.findRequiredViewAsType(source, R.id.text_fullname, "field 'textFullName'", TextView.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentViewHolder target = this.target;
    // Unbinding twice throws, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textComment = null;
    target.textDate = null;
    target.swipeView = null;
    target.textFullName = null;
    target.imageAvatar = null;
  }
}
