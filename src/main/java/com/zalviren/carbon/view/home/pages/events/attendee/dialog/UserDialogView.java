/*
 * View contract for the user dialog: it supplies the user being shown and accepts an attendee or
 * an updated user, either of which may be null.
 */
package com.zalviren.carbon.view.home.pages.events.attendee.dialog;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.User;
import com.drarerex.frame.view.fragment.BaseFragmentView;

public interface UserDialogView extends BaseFragmentView {

    User getUser();

    void handleAttendee(@Nullable Attendee attendee);

    void updateUserInfo(@Nullable User user);
}
