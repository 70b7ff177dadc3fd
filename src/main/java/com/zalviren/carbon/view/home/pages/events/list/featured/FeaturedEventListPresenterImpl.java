/*
 * Starts the featured fetch right after the view attaches and feeds the result to the shared fill
 * observer. The fetch reads the stored featured holder rows through the interactor with the
 * presenter's realm. It takes the events of the first row through RealmInteractorImpl into a new
 * list, then reorders that list through EventHelper before it reaches the view.
 */
package com.zalviren.carbon.view.home.pages.events.list.featured;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.realm.RealmFeaturedEvents;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.list.EventListPresenterImpl;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;

/**
 * Loads the featured events kept in Realm (one holder row) in the event order.
 */
public class FeaturedEventListPresenterImpl extends EventListPresenterImpl<FeaturedEventListView> implements FeaturedEventListPresenter {

    public FeaturedEventListPresenterImpl(EventInteractor eventInteractor) {
        super(eventInteractor);
    }

    private Single<ArrayList<Event>> fetchFeaturedEventsTask() {
        return eventInteractor.getFeaturedEvents(realm)
                .map(results -> {
                    ArrayList<Event> events = new ArrayList<>();
                    // No holder row gives an empty list, shown as the no-data state; rows after
                    // the first are ignored.
                    if (!results.isEmpty()) {
                        events.addAll(RealmInteractorImpl.copyArrayListProperties(realm, results.get(0).getEvents()));
                    }
                    return events;
                })
                .flatMap(EventHelper::orderEventList);
    }

    @Override
    public void attachView(FeaturedEventListView view, CompositeDisposable compositeDisposable) {
        super.attachView(view, compositeDisposable);
        // The fetch can run only after super.attachView, which opens realm.
        addDisposable(fetchFeaturedEventsTask().subscribeWith(new FillEventListSingleObserver()));
    }
}
