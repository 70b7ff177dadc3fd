/*
 * Loads past events from Realm when a view attaches, copies them into a plain list ordered by
 * EventHelper, and hands that list to the view through FillEventListSingleObserver. The first live
 * result set fetched is kept in realmPastEvents with a change listener, so later database changes
 * trigger a delayed reload. The listener is dropped and the field cleared on detachView or on a
 * RemoveChangeListenerEvent, after which the next fetch registers a fresh one.
 */
package com.zalviren.carbon.view.home.pages.events.list.past;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.list.EventListPresenterImpl;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.provider.helper.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class PastEventListPresenterImpl extends EventListPresenterImpl<PastEventListView> implements PastEventListPresenter {

    /**
     * Live result set being watched; null means no listener is registered.
     */
    private RealmResults<Event> realmPastEvents;

    public PastEventListPresenterImpl(EventInteractor eventInteractor) {
        super(eventInteractor);
    }

    private synchronized void addChangeListener(RealmResults<Event> results) {

        // Only the first result set gets a listener, so the reloads it triggers do not stack
        // further listeners.
        if (realmPastEvents == null) {
            realmPastEvents = results;
            realmPastEvents.addChangeListener(events -> executeListUpdate());
        }
    }

    private void executeFetchingPastEvents() {
        // The first load goes into the general disposables, not the list-operation ones that
        // executeListUpdate clears.
        addDisposable(fetchPastEventListTask().subscribeWith(new FillEventListSingleObserver()));
    }

    private synchronized void executeListUpdate() {
        // The earlier list operation is cleared before the new one is added, so each change
        // restarts the 750 ms wait on the main thread instead of queuing another reload.
        clearListOperationsDisposable();
        addListOperationsDisposable(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(fetchPastEventListTask())
                .subscribeWith(new FillEventListSingleObserver() {
                    // The empty onStart drops the base observer's start step for reloads caused by
                    // database changes.
                    @Override
                    protected void onStart() {}
                }));
    }

    private Single<ArrayList<Event>> fetchPastEventListTask() {
        return eventInteractor.getPastEventList(realm)
                .flatMap(results -> {
                    // The listener goes on the live results; only the copy reaches the view, so
                    // the live set serves just for change notice.
                    addChangeListener(results);
                    return Single.just(RealmInteractorImpl.copyArrayListProperties(realm, results));
                })
                .flatMap(list -> EventHelper.orderEventList(list, true));
    }

    @Override
    public void attachView(PastEventListView eventListView, CompositeDisposable compositeDisposable) {
        super.attachView(eventListView, compositeDisposable);
        // The fetch starts only after the base class has taken the view and disposables.
        executeFetchingPastEvents();
    }

    //region Remove change listener
    private synchronized void removeChangeListener() {
        // Clearing the field lets the next fetch register a listener again.
        RealmInteractorImpl.removeAllChangeListeners(realmPastEvents);
        realmPastEvents = null;
    }

    @Override
    public void detachView(boolean retainInstance) {
        // The listener is removed before the base detach, so a later database change cannot start
        // a reload through it.
        removeChangeListener();
        super.detachView(retainInstance);
    }

    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        // Called by the event bus; it only drops the listener and leaves the list already shown.
        Logger.debug(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        removeChangeListener();
    }
    //endregion Remove change listener
}
