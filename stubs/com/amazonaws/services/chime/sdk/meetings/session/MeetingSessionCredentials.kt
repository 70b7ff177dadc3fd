// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): MeetingSessionCredentials.
package com.amazonaws.services.chime.sdk.meetings.session

data class MeetingSessionCredentials(
    val attendeeId: String,
    val externalUserId: String,
    val joinToken: String
)
