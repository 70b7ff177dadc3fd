/*
 * Keeps the banner list for one event in step with Realm. executeBannerList fetches the banners,
 * hooks a change listener on the first results it gets, and passes them through handleBannerTask,
 * which copies them to memory, sorts them and picks a state. The observer then fills the view and
 * may post a BannerStateEvent. Each later change schedules a delayed refetch. The Realm instance
 * is opened in attachView and closed in detachView, and the listener is dropped there or when a
 * RemoveChangeListenerEvent arrives.
 */
package com.zalviren.carbon.view.home.pages.events.banner

import com.zalviren.carbon.model.entity.Banner
import com.zalviren.carbon.model.event.BannerStateEvent
import com.zalviren.carbon.model.event.RemoveChangeListenerEvent
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.realm.Realm
import io.realm.RealmResults
import java.util.concurrent.TimeUnit

class BannerPresenterImpl(private val eventInteractor: EventInteractor) : BaseListFragmentPresenterImpl<Banner, BannerView>(), BannerPresenter {

    /**
     * Opened on each attach and shared by every fetch and copy; it is null before the first
     * attachView.
     */
    private var realm: Realm? = null

    /**
     * Stays -1 until executeBannerList runs; executeListUpdate refetches with whatever value is
     * stored here.
     */
    private var eventId = -1L

    /**
     * {@inheritDoc}
     */
    override fun attachView(view: BannerView, compositeDisposable: CompositeDisposable) {
        realm = Realm.getDefaultInstance()
        super.attachView(view, compositeDisposable)
    }

    /**
     * The one results object that carries the change listener; null means no listener is
     * registered.
     */
    private var listRealmResults: RealmResults<Banner>? = null

    /**
     * Listens for changes on the given banner results once and updates the list on change.
     */
    @Synchronized
    private fun addChangeListener(inputEventRealmResults: RealmResults<Banner>?) {
        // Only the first results get a listener; later calls are ignored until
        // removeChangeListener resets the field.
        if (listRealmResults == null) {
            listRealmResults = inputEventRealmResults
            inputEventRealmResults?.addChangeListener { _ ->
                Logger.debug(TAG, "addChangeListener() called with: inputEventRealmResults = [$inputEventRealmResults]")
                executeListUpdate()
            }
        }
    }

    /**
     * Copies banner list from realm to memory.
     *
     * @param inputArray Realm sourced result array.
     * @return [ArrayList] of specified realm objects from realm.
     */
    private fun copyListFromRealm(inputArray: RealmResults<Banner>): Single<ArrayList<Banner>> {
        // The copy is made when this method is called, not when the returned Single is subscribed.
        return Single.just(RealmInteractorImpl.copyArrayListProperties(realm, inputArray))
    }

    /**
     * Executes banner list update when it's dirty.
     */
    @Synchronized
    private fun executeListUpdate() {
        // Clearing the pending operation first collapses bursts of changes: if three changes
        // arrive 200 ms apart, the first two timers are dropped and one refetch runs 750 ms after
        // the third.
        clearListOperationsDisposable()
        addListOperationsDisposable(
                Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).andThen(eventInteractor.getBanners(realm, eventId))
                        .flatMap { inputBannerList ->
                            handleBannerTask(inputBannerList)
                        }
                        .subscribeWith(getBannerListObserver()))
    }

    /**
     * @return List [FrameSingleObserver] for the event banner execution.
     */
    private fun getBannerListObserver() = object : FrameSingleObserver<BannerUpdateHolder>() {
        override fun onSuccess(holder: BannerUpdateHolder) {
            super.onSuccess(holder)

            // State 0 only fills the list, because handleBannerTask already posted the event for
            // it; any other state fills the list first and then posts the event.
            when (holder.bannerState) {
                0 -> {
                    view?.fillItemList(holder.banners)
                }
                else -> {
                    view?.fillItemList(holder.banners)
                    BasePresenterImpl.getEventBusManager().post(BannerStateEvent(holder.bannerState))
                }
            }
        }
    }

    /**
     * Handles banner execution task.
     */
    private fun handleBannerTask(inputBannerList: RealmResults<Banner>): Single<BannerUpdateHolder> {
        // Banners end up in ascending orderValue order, so values 3, 1, 2 give 1, 2, 3; the state
        // depends only on whether the copy is empty.
        return Single.fromCallable { inputBannerList }
                .flatMap { copyListFromRealm(it) }
                .flatMap { localBannerList ->
                    localBannerList.sortWith(Comparator { o1, o2 ->
                        o1.orderValue.compareTo(o2.orderValue)
                    })
                    // State is 1 when ListUtils.isEmpty returns false for the copied list, otherwise 0.
                    Single.just(BannerUpdateHolder(localBannerList, if (!ListUtils.isEmpty(localBannerList)) {
                        1
                    } else {
                        0
                    }))
                }
                .flatMap { bannerUpdateHolder ->
                    if (bannerUpdateHolder.bannerState == 0) {
                        // For an empty list the event is posted at once, and the view gets the
                        // empty list only after a 750 ms wait on the main thread.
                        BasePresenterImpl.getEventBusManager().post(BannerStateEvent(bannerUpdateHolder.bannerState))

                        Completable.timer(750, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .andThen(Single.just(bannerUpdateHolder))
                    } else {
                        Single.just(bannerUpdateHolder)
                    }
                }
    }

    /**
     * Removes all change listeners from the observed banner results.
     */
    @Synchronized
    private fun removeChangeListener() {
        // Resetting the field lets a later executeBannerList attach a listener again.
        RealmInteractorImpl.removeAllChangeListeners(listRealmResults)
        listRealmResults = null
    }

    /**
     * {@inheritDoc}
     */
    override fun detachView(retainInstance: Boolean) {
        // Listeners are removed before the Realm instance their results belong to is closed.
        removeChangeListener()

        RealmInteractorImpl.closeRealmInstance(realm)

        super.detachView(retainInstance)
    }

    /**
     * {@inheritDoc}
     */
    override fun executeBannerList(eventId: Long) {
        this.eventId = eventId
        // The first fetch runs at once, unlike the delayed refetch in executeListUpdate, and its
        // results become the ones that are listened to.
        addListOperationsDisposable(eventInteractor.getBanners(realm, eventId)
                .flatMap()
                {
                    addChangeListener(it)
                    Single.just(it)
                }
                .flatMap()
                {
                    handleBannerTask(it)
                }
                .subscribeWith(getBannerListObserver()))
    }

    /**
     * Handler for the [RemoveChangeListenerEvent] event.
     */
    @Subscribe
    @Synchronized
    protected fun handleRemoveChangeListenerEvent(removeChangeListenerEvent: RemoveChangeListenerEvent) {
        Logger.debug(TAG, "handleRemoveChangeListenerEvent() called with: removeChangeListenerEvent = [$removeChangeListenerEvent]")
        // Only the listener is removed; the Realm instance stays open until detachView.
        removeChangeListener()
    }
}
