/*
 * Starts the user's event fetch right after the view attaches and hands the result to the shared
 * fill observer. The fetch reads the stored holder rows with the presenter's realm and takes the
 * events of the first row through RealmInteractorImpl into a new list. It then reorders that list
 * through EventHelper before it reaches the view.
 */
package com.zalviren.carbon.view.home.pages.events.list.my;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.list.EventListPresenterImpl;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;

/**
 * Loads the user's own events kept in Realm (one holder row) in the event order.
 */
public class MyEventListPresenterImpl extends EventListPresenterImpl<MyEventListView> implements MyEventListPresenter {

    public MyEventListPresenterImpl(EventInteractor eventInteractor) {
        super(eventInteractor);
    }

    private Single<ArrayList<Event>> fetchMyEventsTask() {
        // The same getMyEvents call backs the attendance check on row clicks, so this list and
        // that check agree on which events are the user's.
        return eventInteractor.getMyEvents(realm)
                .map(results -> {
                    ArrayList<Event> events = new ArrayList<>();
                    // No holder row gives an empty list and the no-data state; later rows are
                    // ignored.
                    if (!results.isEmpty()) {
                        events.addAll(RealmInteractorImpl.copyArrayListProperties(realm, results.get(0).getEvents()));
                    }
                    return events;
                })
                .flatMap(EventHelper::orderEventList);
    }

    @Override
    public void attachView(MyEventListView view, CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);
        addDisposable(fetchMyEventsTask().subscribeWith(new FillEventListSingleObserver()));
    }
}
