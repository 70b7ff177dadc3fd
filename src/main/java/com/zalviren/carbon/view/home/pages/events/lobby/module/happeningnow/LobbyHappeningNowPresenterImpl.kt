/*
 * Loads happening-now sessions for one lobby block. The fragment sets the block id through
 * initLobbyBlockId. getSessions then refreshes that block's contents for the component's event
 * before reading the event's sessions from Realm, and getSessionsQuery scopes queries to the same
 * event.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow

import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentPresenterImpl
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OpenUriProvider
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import io.realm.RealmQuery

class LobbyHappeningNowPresenterImpl(
        eventInteractor: EventInteractor,
        sessionInteractor: SessionInteractor,
        meetingInteractor: MeetingInteractor,
        openUriProvider: OpenUriProvider
) : HappeningNowFragmentPresenterImpl(eventInteractor, sessionInteractor, meetingInteractor, openUriProvider), LobbyHappeningNowPresenter {

    private var blockId: Long = -1L

    override fun getSessions(componentId: Long): Single<ArrayList<Session>> {
        // Without a block id nothing is requested and the list is empty.
        return if (blockId != -1L) {
            ComponentHelper.getComponentAsync(componentId).flatMap { component ->
                val eventId = component.eventId
                // Only completion of the block-contents request matters; its value is dropped, and
                // the sessions are then copied from a fresh Realm instance.
                eventInteractor.getLobbyBlockContentsDifference(eventId, componentId, blockId, "happening_now").ignoreElement()
                        .andThen(RealmInteractorImpl.getRealmInstanceAsync())
                        .flatMap { realm -> eventInteractor.getEventSessionsCopy(realm, eventId) }

            }.onErrorReturn { e ->
                Logger.e(TAG, "getSessions(): ", e)
                // Any failure, from the component lookup, the request or the Realm read, is logged
                // and shown as an empty list instead of an error.
                ArrayList()
            }
        } else Single.just(ArrayList())
    }

    override fun getSessionsQuery(realmInstance: Realm, componentId: Long): RealmQuery<Session> {
        var query: RealmQuery<Session>? = null
        val component = ComponentHelper.getComponent(componentId)
        if (component != null) {
            val eventId = component.eventId
            query = eventInteractor.getEventSessionsQuery(realmInstance, eventId)
        }

        // Falls back to the base query when the component is not found.
        if (query == null) {
            query = super.getSessionsQuery(realmInstance, componentId)
        }

        return query
    }

    override fun initLobbyBlockId(blockId: Long) {
        this.blockId = blockId
    }
}
