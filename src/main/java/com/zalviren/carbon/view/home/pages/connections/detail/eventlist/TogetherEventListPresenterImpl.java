/*
 * Builds the shared event list inside a Single made with fromCallable, so the Realm lookup runs
 * only on subscription, and passes the resulting ArrayList to fillEventList on success. No Realm
 * instance is kept between calls, because each execute opens and closes its own.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.eventlist;

import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl;

import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;

import java.util.ArrayList;

/**
 * Events the current user and the connection both attend, from the stored connection.
 */
public class TogetherEventListPresenterImpl extends BaseFragmentPresenterImpl<TogetherEventListView> implements TogetherEventListPresenter {

    private final EventInteractor eventInteractor;

    public TogetherEventListPresenterImpl(EventInteractor eventInteractor) {
        this.eventInteractor = eventInteractor;
    }

    @Override
    public void execute(long connectionId) {
        addDisposable(Single.fromCallable(() -> {
                    // Try-with-resources closes this instance when the callable returns or throws,
                    // which is after the events have been turned into an ArrayList by
                    // RealmInteractorImpl.
                    try (Realm realm = Realm.getDefaultInstance()) {
                        Connection connection = ConnectionHelper.getConnectionByUserId(realm, connectionId);
                        // When no connection is found the result is an empty list.
                        // TogetherEventListFragment shows that as its no-data state rather than as
                        // an error.
                        return connection == null ? new ArrayList<Event>()
                                : RealmInteractorImpl.copyArrayListProperties(realm, connection.getEventsTogether());
                    }
                })
                .subscribeWith(new WorkerDisposableSingleObserver<ArrayList<Event>>(view, false) {
                    @Override
                    public void onSuccess(ArrayList<Event> eventList) {
                        super.onSuccess(eventList);
                        view.fillEventList(eventList);
                    }
                }));
    }
}
