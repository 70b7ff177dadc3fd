/*
 * Binds the post detail fragment's views and wires clicks on the like count and the likers line to
 * the fragment's handlers, then undoes both on unbind. The likers line is kept only as a click
 * target and never assigned to a fragment field. Both listeners are debounced, so rapid repeated
 * taps do not all reach the handlers.
 */
package com.zalviren.carbon.view.home.pages.events.wall.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;

public class WallPostDetailToolbarFragment_ViewBinding implements Unbinder {
  private WallPostDetailToolbarFragment target;

  private View textLikeView;

  private View textLikersView;

  @UiThread
  public WallPostDetailToolbarFragment_ViewBinding(WallPostDetailToolbarFragment target, View source) {
    this.target = target;

    View view;
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    target.textFullName = Utils.findRequiredViewAsType(source, R.id.text_fullname, "field 'textFullName'", TextView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    target.textCaption = Utils.findRequiredViewAsType(source, R.id.text_caption, "field 'textCaption'", TextView.class);
    target.imagePost = Utils.findRequiredViewAsType(source, R.id.image_post, "field 'imagePost'", ImageView.class);
    // Looked up once as a plain view and then cast, so the same reference serves as the field and
    // as the click target.
    view = Utils.findRequiredView(source, R.id.text_like, "field 'textLike' and method 'onLikeClick'");
    target.textLike = Utils.castView(view, R.id.text_like, "field 'textLike'", TextView.class);
    textLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLikeClick();
      }
    });
    target.textComment = Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'textComment'", TextView.class);
    // Only the click is bound for text_likers, because the fragment holds no field for it.
    view = Utils.findRequiredView(source, R.id.text_likers, "method 'onLikersClick'");
    textLikersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLikersClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WallPostDetailToolbarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAvatar = null;
    target.textFullName = null;
    target.textDate = null;
    target.textCaption = null;
    target.imagePost = null;
    target.textLike = null;
    target.textComment = null;

    // Listeners are removed so the views no longer call back into the fragment after unbinding.
    textLikeView.setOnClickListener(null);
    textLikeView = null;
    textLikersView.setOnClickListener(null);
    textLikersView = null;
  }
}
