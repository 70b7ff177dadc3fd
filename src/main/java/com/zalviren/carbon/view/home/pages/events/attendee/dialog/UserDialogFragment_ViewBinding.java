/*
 * Connects UserDialogFragment's annotated fields to views in the inflated layout by id, and routes
 * clicks on the action button to onAttendeeActionClick. The constructor throws if any required
 * view is absent or of the wrong type. unbind reverses all of this and may be called only once.
 */
package com.zalviren.carbon.view.home.pages.events.attendee.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalviren.carbon.R;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

public class UserDialogFragment_ViewBinding implements Unbinder {
  private UserDialogFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view after the fragment's field has
   * been cleared.
   */
  private View buttonUserActionView;

  @UiThread
  public UserDialogFragment_ViewBinding(UserDialogFragment target, View source) {
    this.target = target;

    View view;
    target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'imageAvatar'", ImageView.class);
    target.textFullName = Utils.findRequiredViewAsType(source, R.id.text_full_name, "field 'textFullName'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textCompany = Utils.findRequiredViewAsType(source, R.id.text_company, "field 'textCompany'", TextView.class);
    target.textPlace = Utils.findRequiredViewAsType(source, R.id.text_place, "field 'textPlace'", TextView.class);
    target.recyclerBadgeList = Utils.findRequiredViewAsType(source, R.id.recycler_badge_list, "field 'recyclerBadgeList'", RecyclerView.class);
    target.textBio = Utils.findRequiredViewAsType(source, R.id.text_bio, "field 'textBio'", TextView.class);
    // The view is found and cast in two steps so the plain View can be kept for the listener. If
    // the view is missing, the error message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.button_user_action, "field 'buttonUserAction' and method 'onAttendeeActionClick'");
    target.buttonUserAction = Utils.castView(view, R.id.button_user_action, "field 'buttonUserAction'", Button.class);
    buttonUserActionView = view;
    // A debouncing listener drops further clicks that arrive right after one is handled, so a
    // double tap calls onAttendeeActionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAttendeeActionClick();
      }
    });
    target.imageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'imageClose'", ImageView.class);
    target.msflUserDialog = Utils.findRequiredViewAsType(source, R.id.msfl_user_dialog, "field 'msflUserDialog'", MultiStateFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDialogFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAvatar = null;
    target.textFullName = null;
    target.textTitle = null;
    target.textCompany = null;
    target.textPlace = null;
    target.recyclerBadgeList = null;
    target.textBio = null;
    target.buttonUserAction = null;
    target.imageClose = null;
    target.msflUserDialog = null;

    // Removing the listener stops the view from holding the fragment, which the anonymous listener
    // captured.
    buttonUserActionView.setOnClickListener(null);
    buttonUserActionView = null;
  }
}
