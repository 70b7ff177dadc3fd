/*
 * Toggles whether a session is in my agenda. The session is marked as joining and shown, and the
 * request runs on an io thread. On success the server's copy is shown and posted as an
 * UpdateSessionEvent, which the toolbar presenter and any other bus subscribers receive. On
 * failure the joining mark is cleared, the old session is shown again, and an error is reported.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.detail;

import androidx.annotation.Nullable;

import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.event.UpdateSessionEvent;
import com.zalviren.carbon.provider.enums.ReminderOption;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.drarerex.frame.provider.utils.exception.OnPurposeException;
import com.drarerex.frame.provider.widget.FrameSingleObserver;
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Joins or leaves the shown session; the result reaches every session list through the bus.
 */
public class SessionDetailPresenterImpl extends BaseFragmentPresenterImpl<SessionDetailView> implements SessionDetailPresenter {

    private final EventInteractor eventInteractor;
    private final SessionInteractor sessionInteractor;

    public SessionDetailPresenterImpl(EventInteractor eventInteractor, SessionInteractor sessionInteractor) {
        this.eventInteractor = eventInteractor;
        this.sessionInteractor = sessionInteractor;
    }

    @Override
    public void updateJoinStatus(long eventId, Session session, @Nullable ReminderOption selectedReminderOption) {
        // The request asks for the opposite of the current state: a joined session is left,
        // anything else is joined. Requires a non-null session.
        boolean joinStatus = !SessionHelper.isJoined(session);
        // A null option sends a null reminder value.
        Integer reminderValue = selectedReminderOption != null ? selectedReminderOption.getValue() : null;
        // Mutates the caller's session object, so the fragment's stored copy shows the button as
        // disabled until the request ends.
        session.setJoining(true);
        view.showSession(session);
        addDisposable(sessionInteractor.updateJoinStatusJsonApi(eventId, session.getComponentId(), session.getId(), joinStatus, reminderValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new FrameSingleObserver<Session>() {
                    @Override
                    public void onSuccess(Session updatedSession) {
                        super.onSuccess(updatedSession);
                        // Shows the server's copy; the local copy with joining set is not reset on
                        // this path.
                        view.showSession(updatedSession);
                        // Posted after showing, so other screens showing the same session receive
                        // the new join state.
                        eventBusManager.post(new UpdateSessionEvent(updatedSession));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Clears the flag on the original object, so the button is enabled again
                        // with its previous label.
                        session.setJoining(false);
                        view.showSession(session);
                        // OnPurposeException's code becomes the dialog title and its message the
                        // body; any other error only gets a snackbar with its message.
                        if (e instanceof OnPurposeException) {
                            view.showSessionJoinErrorDialog(((OnPurposeException) e).getCode(), e.getMessage());
                        } else {
                            view.showSnackbarError(e.getMessage());
                        }
                    }
                }));
    }
}
