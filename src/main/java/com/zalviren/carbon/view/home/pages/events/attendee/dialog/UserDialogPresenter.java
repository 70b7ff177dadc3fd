/*
 * Presenter contract for the user dialog: it looks up an event attendee by its ids.
 */
package com.zalviren.carbon.view.home.pages.events.attendee.dialog;

import com.drarerex.frame.view.fragment.BaseFragmentPresenter;

public interface UserDialogPresenter extends BaseFragmentPresenter<UserDialogView> {

    void checkAttendee(long eventId, long attendeeId);
}
