// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): MeetingSessionConfiguration.
package com.amazonaws.services.chime.sdk.meetings.session

data class MeetingSessionConfiguration(
    val meetingId: String,
    val externalMeetingId: String?,
    val credentials: MeetingSessionCredentials,
    val urls: MeetingSessionURLs
)
