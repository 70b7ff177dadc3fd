/*
 * Fetches current and upcoming events from Realm on view attach, copies the live results into an
 * ArrayList, orders it through EventHelper and fills the view with FillEventListSingleObserver.
 * The first live result set is held in realmUpcomingEventList with a change listener that
 * schedules a reload 750 ms after each database change. detachView and a RemoveChangeListenerEvent
 * both remove that listener and null the field, so a later fetch attaches a new one.
 */
package com.zalviren.carbon.view.home.pages.events.list.upcoming;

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

public class UpcomingEventListPresenterImpl extends EventListPresenterImpl<UpcomingEventListView> implements UpcomingEventListPresenter {

    /**
     * Watched live results; null means no change listener is active.
     */
    private RealmResults<Event> realmUpcomingEventList;

    public UpcomingEventListPresenterImpl(EventInteractor eventInteractor) {
        super(eventInteractor);
    }

    private synchronized void addChangeListener(RealmResults<Event> results) {

        // Keeps a single listener: reloads fetch new results, but only the first set fetched is
        // watched.
        if (realmUpcomingEventList == null) {
            realmUpcomingEventList = results;
            realmUpcomingEventList.addChangeListener(events -> executeListUpdate());
        }
    }

    private void executeFetchingUpcomingEvents() {
        // The initial load is tracked apart from the list operations that a reload clears.
        addDisposable(fetchUpcomingEventListTask().subscribeWith(new FillEventListSingleObserver()));
    }

    private synchronized void executeListUpdate() {
        // Clearing before scheduling means quick successive changes restart the 750 ms timer,
        // ending in one fetch after the last change.
        clearListOperationsDisposable();
        addListOperationsDisposable(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(fetchUpcomingEventListTask())
                .subscribeWith(new FillEventListSingleObserver() {
                    // The empty onStart skips the base observer's start step for change-driven
                    // reloads.
                    @Override
                    protected void onStart() {}
                }));
    }

    private Single<ArrayList<Event>> fetchUpcomingEventListTask() {
        return eventInteractor.getCurrentAndUpcomingEventList(realm)
                .flatMap(results -> {
                    // The view receives the detached copy; the live results only carry the change
                    // listener.
                    addChangeListener(results);
                    return Single.just(RealmInteractorImpl.copyArrayListProperties(realm, results));
                })
                .flatMap(EventHelper::orderEventList);
    }

    @Override
    public void attachView(UpcomingEventListView eventListView, CompositeDisposable compositeDisposable) {
        super.attachView(eventListView, compositeDisposable);
        // Fetching waits until the base class has stored the view and its disposables.
        executeFetchingUpcomingEvents();
    }

    //region Remove change listener
    private synchronized void removeChangeListener() {
        RealmInteractorImpl.removeAllChangeListeners(realmUpcomingEventList);
        // Nulling the field allows addChangeListener to register on the next fetch.
        realmUpcomingEventList = null;
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Removing the listener first stops database changes from scheduling reloads for a
        // detached view.
        removeChangeListener();
        super.detachView(retainInstance);
    }

    @Subscribe
    protected synchronized void handleRemoveChangeListenerEvent(RemoveChangeListenerEvent removeChangeListenerEvent) {
        // Event bus handler; it removes the listener without clearing the list on screen.
        Logger.debug(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [" + removeChangeListenerEvent + "]");
        removeChangeListener();
    }
    //endregion Remove change listener
}
