/*
 * Loads one meeting from the default Realm on request and passes it to the view's fillMeeting once
 * the Single succeeds.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail;

import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl;

import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;

/**
 * One meeting, read from Realm by its id.
 */
public class MeetingDetailPresenterImpl extends BaseFragmentPresenterImpl<MeetingDetailView> implements MeetingDetailPresenter {

    private final MeetingInteractor meetingInteractor;

    public MeetingDetailPresenterImpl(MeetingInteractor meetingInteractor) {
        this.meetingInteractor = meetingInteractor;
    }

    @Override
    public void execute(long meetingId) {
        addDisposable(Single.fromCallable(() -> {
                    // try-with-resources closes the Realm after the callable returns, so
                    // copyObjectProperties runs on the looked-up object before the instance goes
                    // away, and the view receives what that call returns.
                    try (Realm realm = Realm.getDefaultInstance()) {
                        return RealmInteractorImpl.copyObjectProperties(realm, RealmInteractorImpl.getRealmObjectById(realm, Meeting.class, meetingId));
                    }
                })
                .subscribeWith(new WorkerDisposableSingleObserver<Meeting>(view, false) {
                    @Override
                    public void onSuccess(Meeting meeting) {
                        // The base observer's handling runs before the view is filled.
                        super.onSuccess(meeting);
                        view.fillMeeting(meeting);
                    }
                }));
    }
}
