/*
 * Participant list screen contract; it adds nothing to the base attendee list view.
 */
package com.zalviren.carbon.view.videochat.videoroom.participants;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListView;

public interface VideoRoomParticipantListView extends BaseAttendeeListView<Attendee> {
}
