/*
 * Builds the participant list by loading the event's attendees from Realm, indexing them by user
 * id, and picking out the ids asked for. The resulting list goes to the view twice, first as the
 * item list and then for list preparation.
 */
package com.zalviren.carbon.view.videochat.videoroom.participants

import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenterImpl
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver

/**
 * Lists the event's attendees whose users are in the call, in the order the call lists them.
 */
class VideoRoomParticipantListPresenterImpl(
        eventInteractor: EventInteractor,
        attendeeInteractor: AttendeeInteractor,
        connectionInteractor: ConnectionInteractor,
        private val videoChatInteractor: VideoChatInteractor
) : BaseAttendeeListPresenterImpl<Attendee, VideoRoomParticipantListView>(eventInteractor, attendeeInteractor, connectionInteractor),
        VideoRoomParticipantListPresenter {

    override fun executeParticipantList(eventId: Long, userIds: List<Long>) {
        // realm comes from the base presenter. The attendees it yields are detached and matched
        // inside map.
        addDisposable(eventInteractor.getEventAttendees(realm, eventId)
                .map { attendees ->
                    val attendeeByUserId = HashMap<Long, Attendee>()
                    // copyFromRealm returns unmanaged copies, which can leave the Realm's thread
                    // and stay usable after the Realm closes.
                    for (attendee in realm.copyFromRealm(attendees)) {
                        // Attendees with no user are left out of the index and never appear in the
                        // list.
                        attendee.user?.let { attendeeByUserId[it.id] = attendee }
                    }
                    // Ids with no attendee are skipped, and repeated ids repeat the row. For
                    // example, ids [5, 9, 5] with attendees for users 5 and 2 give [attendee 5,
                    // attendee 5].
                    ArrayList(userIds.mapNotNull { attendeeByUserId[it] })
                }
                .subscribeWith(object : WorkerDisposableSingleObserver<ArrayList<Attendee>>(view, true) {
                    override fun onSuccess(participantList: ArrayList<Attendee>) {
                        super.onSuccess(participantList)

                        // The same list goes to fillItemList and then to prepareList, in that
                        // order.
                        view.fillItemList(participantList)
                        view.prepareList(participantList)
                    }
                }))
    }
}
