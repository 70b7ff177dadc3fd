/*
 * Loads the live-stream entries of a lobby block and opens a chosen live stream.
 * executeBlockChildList opens a Realm and resolves the block's component and that component's
 * event. It then asks the event interactor for the block's content difference and reads the stored
 * block contents back from the same Realm. The list goes to the view, and an empty list is turned
 * into a silent error. openBlockContentLiveStream reads one LiveStream by the content's item id
 * and asks the view to show its detail on the main thread, and both subscriptions are registered
 * through addDisposable.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist

import androidx.compose.runtime.internal.StabilityInferred

import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.LobbyBlock
import com.zalviren.carbon.model.entity.LobbyBlockContent
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.EventHelper
import com.zalviren.carbon.provider.helper.LobbyHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListPresenterImpl
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.realm.Realm

@StabilityInferred(parameters = 0)
class LobbyLiveStreamListPresenterImpl(eventInteractor: EventInteractor)
    : BaseLobbyChildListPresenterImpl<LobbyBlockContent, LobbyLiveStreamListView>(eventInteractor),
        LobbyLiveStreamListPresenter {

    /**
     * Resolves the component first and then looks up its event synchronously on the same Realm, so
     * a missing event becomes an error and later steps never see a null event.
     */
    private fun getEventAndComponent(realm: Realm, componentId: Long): Single<Pair<Event, Component>> =
            ComponentHelper.getComponentAsync(realm, componentId)
                    .flatMap { component ->
                        val event = EventHelper.getEvent(realm, component.eventId)
                        if (event != null)
                            Single.just(Pair(event, component))
                        else
                            Single.error(RuntimeException("Couldn't get event of lobby component with eventId: ${component.eventId}"))
                    }

    private fun getLiveStream(liveStreamId: Long): Single<LiveStream> =
            RealmInteractorImpl.getRealmInstanceAsync()
                    .flatMap { realm ->
                        val liveStream = try {
                            // The Realm is closed in finally whether the lookup returns or throws,
                            // and this happens before the result is emitted downstream.
                            RealmInteractorImpl.getAndCopyFromRealmById(realm, LiveStream::class.java, liveStreamId)
                        } finally {
                            realm.close()
                        }
                        // A lookup that finds nothing becomes an error; the observer in
                        // openBlockContentLiveStream does not override onError, so the base
                        // observer handles it.
                        if (liveStream != null)
                            Single.just(liveStream)
                        else
                            Single.error(RuntimeException("Could not fetch liveStream with id: $liveStreamId"))
                    }

    /**
     * Block contents are read from Realm only after the difference call for event id, component
     * id, block id and block type succeeds; a failure at any earlier step skips the read and goes
     * straight to onError.
     */
    private fun getLobbyLiveStreamContentList(
            realm: Realm,
            block: LobbyBlock
    ): Single<ArrayList<LobbyBlockContent>> =
            getEventAndComponent(realm, block.componentId)
                    .flatMap { pair: Pair<Event, Component> ->
                        eventInteractor.getLobbyBlockContentsDifference(
                                pair.first.id,
                                pair.second.id,
                                block.id,
                                block.type
                        )
                    }
                    .flatMap { LobbyHelper.getBlockContentsAsync(realm, block.id) }

    override fun executeBlockChildList(block: LobbyBlock) {
        // doFinally closes the Realm once the content chain ends, whether it succeeds, fails or is
        // disposed.
        addDisposable(RealmInteractorImpl.getRealmInstanceAsync()
                .flatMap { realm -> getLobbyLiveStreamContentList(realm, block).doFinally { realm.close() } }
                .flatMap { list ->
                    // An empty list is signalled with OnPurposeException so no error is shown for it
                    if (ListUtils.isNotEmpty(list))
                        Single.just(list)
                    else
                        Single.error(OnPurposeException("Couldn't find any live streams to show."))
                }.subscribeWith(object : WorkerDisposableSingleObserver<ArrayList<LobbyBlockContent>>(view, true) {
                    // The view is switched to its content state before the list is filled, and the
                    // block is marked as loaded last.
                    override fun onSuccess(itemList: ArrayList<LobbyBlockContent>) {
                        super.onSuccess(itemList)
                        view.onContentState()
                        view.fillItemList(itemList)
                        view.onBlockLoadedCompletely()
                    }

                    override fun onError(error: Throwable) {
                        // Every failure still reaches onBlockError, including the empty-list case
                        // that skips the base handling.
                        if (error !is OnPurposeException) {
                            super.onError(error)
                        }
                        onBlockError()
                    }
                }))
    }

    override fun openBlockContentLiveStream(lobbyComponentId: Long?, content: LobbyBlockContent) {
        // If itemId is null, nothing is fetched and no subscription is added; lobbyComponentId is
        // not used in this method.
        content.itemId?.let { liveStreamId ->
            addDisposable(getLiveStream(liveStreamId.toLong())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : WorkerDisposableSingleObserver<LiveStream>(view, true) {
                        override fun onSuccess(liveStream: LiveStream) {
                            super.onSuccess(liveStream)
                            view.openLiveStreamDetail(liveStream)
                        }
                    }))
        }
    }
}
