/*
 * Reads the meetings with one connection from the default Realm through MeetingHelper and hands
 * the list to the view's fillMeetingList after the Single succeeds.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.list;

import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.provider.helper.MeetingHelper;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl;

import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;

import java.util.ArrayList;

/**
 * Meetings with one connection, from Realm.
 */
public class MeetingListPresenterImpl extends BaseFragmentPresenterImpl<MeetingListView> implements MeetingListPresenter {

    @Override
    public void execute(long connectionId) {
        addDisposable(Single.fromCallable(() -> {
                    // The Realm is closed when the callable returns; the list MeetingHelper
                    // returned is what reaches the view.
                    try (Realm realm = Realm.getDefaultInstance()) {
                        return MeetingHelper.getConnectionMeetingList(realm, connectionId);
                    }
                })
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Meeting>>(view, false) {
                    @Override
                    public void onSuccess(ArrayList<Meeting> meetingList) {
                        // The base observer's handling comes first, then the view is filled. An
                        // empty list still reaches fillMeetingList, which then shows no data.
                        super.onSuccess(meetingList);
                        view.fillMeetingList(meetingList);
                    }
                }));
    }
}
