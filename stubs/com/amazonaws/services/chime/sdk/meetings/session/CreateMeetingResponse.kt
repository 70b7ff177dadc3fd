// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): the CreateMeeting/CreateAttendee response models
// (property names as the Chime API spells them, so Gson fills them from the backend's JSON).
package com.amazonaws.services.chime.sdk.meetings.session

data class CreateMeetingResponse(val Meeting: Meeting)

data class Meeting(
    val ExternalMeetingId: String?,
    val MediaPlacement: MediaPlacement,
    val MediaRegion: String,
    val MeetingId: String
)

data class MediaPlacement(
    val AudioFallbackUrl: String,
    val AudioHostUrl: String,
    val SignalingUrl: String,
    val TurnControlUrl: String
)

data class CreateAttendeeResponse(val Attendee: Attendee)

data class Attendee(val AttendeeId: String, val ExternalUserId: String, val JoinToken: String)
