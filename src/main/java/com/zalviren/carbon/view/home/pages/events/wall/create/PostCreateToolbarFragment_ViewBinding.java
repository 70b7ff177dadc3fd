/*
 * Connects the post-creation fragment to its layout. The constructor looks up each view by id,
 * casts it and stores it in the fragment's fields. It also attaches debounced click listeners that
 * call onImagePostClick and onImageRemoveClick. The findRequired calls throw if a view is missing
 * or has the wrong type. unbind reverses all of this and may run only once.
 */
package com.zalviren.carbon.view.home.pages.events.wall.create;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class PostCreateToolbarFragment_ViewBinding implements Unbinder {
  private PostCreateToolbarFragment target;

  /**
   * Kept so unbind can remove the click listener from the image_post view.
   */
  private View view1a40;

  /**
   * Kept so unbind can remove the click listener from the image_remove view.
   */
  private View view1a44;

  @UiThread
  public PostCreateToolbarFragment_ViewBinding(final PostCreateToolbarFragment target,
      View source) {
    this.target = target;

    target.multiStateFrameLayout = Utils.findRequiredViewAsType(source, R.id.multiStateFrameLayout_post_create, "field 'multiStateFrameLayout'", MultiStateFrameLayout.class);
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    target.editCaptionInput = Utils.findRequiredViewAsType(source, R.id.edit_post_caption, "field 'editCaptionInput'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.image_post, "field 'imagePost' and method 'onImagePostClick'");
    target.imagePost = Utils.castView(view, R.id.image_post, "field 'imagePost'", ImageView.class);
    view1a40 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImagePostClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_remove, "field 'imageRemove' and method 'onImageRemoveClick'");
    target.imageRemove = Utils.castView(view, R.id.image_remove, "field 'imageRemove'", ImageView.class);
    view1a44 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageRemoveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostCreateToolbarFragment target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateFrameLayout = null;
    target.imageAvatar = null;
    target.editCaptionInput = null;
    target.imagePost = null;
    target.imageRemove = null;

    // Listeners are cleared so the views no longer call into the fragment after unbinding.
    view1a40.setOnClickListener(null);
    view1a40 = null;
    view1a44.setOnClickListener(null);
    view1a44 = null;
  }
}
