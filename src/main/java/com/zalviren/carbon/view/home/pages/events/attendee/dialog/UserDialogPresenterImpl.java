/*
 * Fetches one attendee through the event interactor on an I/O thread and delivers it to the dialog
 * view on the main thread. The subscription is handed to addDisposable in the base presenter. On
 * success the view receives the attendee. On failure the base observer's error handling runs, and
 * then the view is switched to its content state.
 */
package com.zalviren.carbon.view.home.pages.events.attendee.dialog;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Loads the attendee shown in the user dialog, so its badges and event profile can be shown.
 */
public class UserDialogPresenterImpl extends BaseFragmentPresenterImpl<UserDialogView> implements UserDialogPresenter {

    private final EventInteractor eventInteractor;

    public UserDialogPresenterImpl(EventInteractor eventInteractor) {
        this.eventInteractor = eventInteractor;
    }

    /**
     * Without an event and an attendee (-1) there is nothing to load and the user alone is shown.
     */
    @Override
    public void checkAttendee(long eventId, long attendeeId) {
        Logger.debug(TAG, "checkAttendee() called with: eventId = [" + eventId + "], attendeeId = [" + attendeeId + "]");
        // Example: eventId 12 with attendeeId -1 never reaches the interactor and calls
        // handleAttendee(null).
        if (eventId == -1 || attendeeId == -1) {
            view.handleAttendee(null);
            return;
        }
        addDisposable(eventInteractor.getAttendee(eventId, attendeeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new WorkerDisposableSingleObserver<Attendee>(view, true, false) {
                    @Override
                    public void onSuccess(Attendee attendee) {
                        super.onSuccess(attendee);
                        view.handleAttendee(attendee);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed lookup ends in the content state rather than an error state,
                        // and handleAttendee is not called.
                        view.onContentState();
                    }
                }));
    }
}
