/*
 * Loads the community event list from Realm when a view attaches, turns the live results into a
 * plain list, orders it and passes it to FillEventListSingleObserver. The first result set gets a
 * Realm change listener. Each change restarts a 750 ms timer and then refetches, so a burst of
 * changes collapses into one reload. Adding and removing the listener are synchronized on the
 * presenter, and the listener is dropped on detach or when a RemoveChangeListenerEvent arrives on
 * the event bus.
 */
package com.zalviren.carbon.view.home.pages.events.list.community

import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.pages.events.list.EventListPresenterImpl
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function
import io.realm.RealmChangeListener
import io.realm.RealmResults
import java.util.concurrent.TimeUnit

class CommunityListPresenterImpl(eventInteractor: EventInteractor) : EventListPresenterImpl<CommunityListView>(eventInteractor), CommunityListPresenter {

    private var realmCommunityList: RealmResults<Event>? = null

    override fun attachView(view: CommunityListView, compositeDisposable: CompositeDisposable) {
        super.attachView(view, compositeDisposable)
        executeFetchingCommunities()
    }

    @Synchronized
    private fun addChangeListener(inputRealmEventList: RealmResults<Event>) {
        // Only the first result set is kept and listened to. Later fetches, including those
        // triggered by the listener itself, pass through here again but add no second listener.
        if (realmCommunityList == null) {
            realmCommunityList = inputRealmEventList

            inputRealmEventList.addChangeListener(RealmChangeListener<RealmResults<Event>> { executeListUpdate() })
        }
    }

    private fun executeFetchingCommunities() {
        addDisposable(fetchCommunityListTask()
                .subscribeWith(FillEventListSingleObserver()))
    }

    @Synchronized
    private fun executeListUpdate() {
        // Clearing first cancels any pending timer or fetch, so three changes 200 ms apart produce
        // a single refetch 750 ms after the last one.
        clearListOperationsDisposable()

        // wait briefly before refetching, dropping any pending update
        addListOperationsDisposable(Completable
                .timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(fetchCommunityListTask())
                .subscribeWith(object : FillEventListSingleObserver() {

                    // The empty override replaces the base onStart for these background refreshes
                    // only; the initial load in executeFetchingCommunities keeps it.
                    override fun onStart() {
                        // nothing to do on start for list updates
                    }
                }))
    }

    private fun fetchCommunityListTask(): Single<ArrayList<Event>> {
        return eventInteractor
                .getCommunityList(realm)

                .flatMap(Function<RealmResults<Event>, Single<ArrayList<Event>>> { communityList ->
                    addChangeListener(communityList)
                    Single.just(RealmInteractorImpl.copyArrayListProperties(realm, communityList))
                })
                .flatMap(EventHelper::orderCommunityList)
    }

    @Synchronized
    private fun removeChangeListener() {
        RealmInteractorImpl.removeAllChangeListeners(realmCommunityList)
        // Resetting to null lets the next fetch register a listener again, for example after the
        // view reattaches.
        realmCommunityList = null
    }

    override fun detachView(retainInstance: Boolean) {
        removeChangeListener()
        super.detachView(retainInstance)
    }

    @Subscribe
    @Synchronized
    internal fun handleRemoveChangeListenerEvent(removeChangeListenerEvent: RemoveChangeListenerEvent) {
        Logger.d(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [$removeChangeListenerEvent]")
        removeChangeListener()
    }
}
