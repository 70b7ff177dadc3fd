/*
 * Backs the meeting proposal form. executeProposeMeeting reads the invited user from the local
 * Realm store and either pushes defaults into the view (a name, the default time zone and a
 * 15-minute duration) or switches it to its error state. proposeMeeting sends the filled form
 * through MeetingInteractor and closes the screen on success. openDateTimeDialog chains a date
 * picker and a time picker and hands the combined value to the view. Each subscription is
 * registered with addDisposable.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.meeting;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.widget.FrameSingleObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.realm.Realm;

import org.joda.time.DateTimeZone;

public class RequestMeetingPresenterImpl extends BaseToolbarFragmentPresenterImpl<RequestMeetingView>
        implements RequestMeetingPresenter {

    private final FirestoreInteractor firestoreInteractor;
    private final MeetingInteractor meetingInteractor;

    public RequestMeetingPresenterImpl(FirestoreInteractor firestoreInteractor,
                                       MeetingInteractor meetingInteractor) {
        super();

        this.firestoreInteractor = firestoreInteractor;
        this.meetingInteractor = meetingInteractor;
    }

    @Override
    public void attachView(RequestMeetingView view, CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);
    }

    @Override
    public void executeProposeMeeting(long targetId, String conversationId) {
        // The Realm instance is closed when this block ends, so everything the view needs is read
        // from the Realm objects inside it.
        try (Realm realm = Realm.getDefaultInstance()) {
            User user = realm.where(User.class).equalTo("id", targetId).findFirst();

            // A target id with no stored user, or a copy that comes back null, ends in
            // onErrorState instead of a filled form.
            if (user != null) {
                User currentUser = SessionManager.getCurrentUser();

                User copiedUser = RealmInteractorImpl.copyObjectProperties(realm, user);

                if (copiedUser != null) {
                    // This Joda default zone id is what setDateAndTime later formats with and what
                    // proposeMeeting sends.
                    String defaultTimeZone = DateTimeZone.getDefault().toString();

                    // The name template is filled with the current user's first name first, then
                    // the target's.
                    String defaultMeetingName = ResourceHelper.getFormattedString(R.string.meeting_name_holder,
                            currentUser.getFirstName(), copiedUser.getFirstName());

                    // 15 × 60 × 1000 = 900,000 ms. On submit, the fragment reduces this to 15.
                    long defaultDuration = 15 * 60 * 1000;

                    view.setupView(defaultMeetingName, defaultTimeZone, defaultDuration);
                } else {
                    view.onErrorState();
                }
            } else {
                view.onErrorState();
            }
        }
    }

    @Override
    public void proposeMeeting(long targetId, String conversationId, String meetingName,
                               long startTime, long durationMillis, String meetingLocation, String timeZone) {
        // All arguments pass through unchanged; durationMillis arrives from the fragment already
        // divided down to whole minutes.
        Disposable disposable = meetingInteractor.proposeMeeting(
                targetId,
                conversationId,
                meetingName,
                startTime,
                durationMillis,
                meetingLocation,
                timeZone)
                .subscribeWith(new WorkerDisposableCompletableObserver(view, true) {
                    @Override
                    public void onComplete() {
                        super.onComplete();

                        // On success, the presenter navigates back through the view, which closes
                        // the form. Other outcomes are left to the base observer.
                        view.onNavigationClick();
                    }
                });

        addDisposable(disposable);
    }

    @Override
    public void openDateTimeDialog(DialogManager dialogManager) {
        // the picked date and time are added up and converted to seconds
        Disposable disposable = dialogManager.showDatePicker()
                .flatMap(date -> dialogManager.showTimePicker()
                        .map(time -> (date + time) / 1000))
                .subscribeWith(new FrameSingleObserver<Long>() {
                    @Override
                    public void onSuccess(Long resultTime) {
                        super.onSuccess(resultTime);

                        view.setDateAndTime(resultTime);
                    }
                });

        // Registering the subscription keeps it with the presenter's other disposables.
        addDisposable(disposable);
    }
}
