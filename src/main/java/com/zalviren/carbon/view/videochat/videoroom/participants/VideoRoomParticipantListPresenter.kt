/*
 * Presenter contract for the participant list, adding one load that turns an event id and a list
 * of user ids into attendees.
 */
package com.zalviren.carbon.view.videochat.videoroom.participants

import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenter

interface VideoRoomParticipantListPresenter : BaseAttendeeListPresenter<Attendee, VideoRoomParticipantListView> {

    fun executeParticipantList(eventId: Long, userIds: List<Long>)
}
