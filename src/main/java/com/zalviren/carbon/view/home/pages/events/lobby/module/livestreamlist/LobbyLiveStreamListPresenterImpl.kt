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
     * Looks up the component, then its event in the same realm; a missing event becomes a
     * RuntimeException carrying the component's eventId.
     */
    private fun getEventAndComponent(realm: Realm, componentId: Long): Single<Pair<Event, Component>> =
            ComponentHelper.getComponentAsync(realm, componentId)
                    .k { component ->
                        val event = EventHelper.getEvent(realm, component.eventId)
                        if (event != null)
                            Single.p(Pair(event, component))
                        else
                            Single.j(RuntimeException("Couldn't get event of lobby component with eventId: ${component.eventId}"))
                    }

    /**
     * Loads a live stream by id from an asynchronously obtained realm; an id with no stored stream
     * becomes a RuntimeException naming that id.
     */
    private fun getLiveStream(liveStreamId: Long): Single<LiveStream> =
            RealmInteractorImpl.getRealmInstanceAsync()
                    .k { realm ->
                        val liveStream = RealmInteractorImpl.getAndCopyFromRealmById(realm, LiveStream::class.java, liveStreamId)
                        if (liveStream != null)
                            Single.p(liveStream)
                        else
                            Single.j(RuntimeException("Could not fetch liveStream with id: $liveStreamId"))
                    }

    /**
     * The returned list comes from LobbyHelper.getBlockContentsAsync for block.id; the value of
     * getLobbyBlockContentsDifference is not passed on. That call gets ids from the looked-up pair
     * plus the block's id and type.
     */
    private fun getLobbyLiveStreamContentList(
            realm: Realm,
            block: LobbyBlock
    ): Single<ArrayList<LobbyBlockContent>> =
            getEventAndComponent(realm, block.componentId)
                    .k { pair: Pair<Event, Component> ->
                        eventInteractor.getLobbyBlockContentsDifference(
                                pair.c().id,
                                pair.d().id,
                                block.id,
                                block.type
                        )
                    }
                    .k { LobbyHelper.getBlockContentsAsync(realm, block.id) }

    /**
     * Every failure, including an empty list, ends in onBlockError, so the block always leaves its
     * loading path.
     */
    override fun executeBlockChildList(block: LobbyBlock) {
        addDisposable(RealmInteractorImpl.getRealmInstanceAsync()
                .k { realm -> getLobbyLiveStreamContentList(realm, block) }
                .k { list ->
                    // An empty list is signalled with OnPurposeException so no error is shown for it
                    if (ListUtils.m(list))
                        Single.p(list)
                    else
                        Single.j(OnPurposeException("Couldn't find any live streams to show."))
                }.A(object : WorkerDisposableSingleObserver<ArrayList<LobbyBlockContent>>(view, true) {
                    override fun onSuccess(itemList: ArrayList<LobbyBlockContent>) {
                        super.onSuccess(itemList)
                        view.onContentState()
                        view.fillItemList(itemList)
                        view.onBlockLoadedCompletely()
                    }

                    override fun onError(error: Throwable) {
                        // OnPurposeException skips the base observer's onError so the empty case
                        // shows no error; onBlockError still runs for it and for every other
                        // failure.
                        if (error !is OnPurposeException) {
                            super.onError(error)
                        }
                        onBlockError()
                    }
                }))
    }

    /**
     * Does nothing when content.itemId is null; otherwise the id is widened to Long for the
     * lookup.
     */
    override fun openBlockContentLiveStream(lobbyComponentId: Long?, content: LobbyBlockContent) {
        content.itemId?.let { liveStreamId ->
            addDisposable(getLiveStream(liveStreamId.toLong())
                    .r(AndroidSchedulers.e())
                    .A(object : WorkerDisposableSingleObserver<LiveStream>(view, true) {
                        // There is no onError override, so a failed lookup is left to
                        // WorkerDisposableSingleObserver.
                        override fun onSuccess(liveStream: LiveStream) {
                            super.onSuccess(liveStream)
                            view.openLiveStreamDetail(liveStream)
                        }
                    }))
        }
    }
}
