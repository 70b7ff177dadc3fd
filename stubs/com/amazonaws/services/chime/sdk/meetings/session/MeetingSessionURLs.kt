// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): MeetingSessionURLs.
package com.amazonaws.services.chime.sdk.meetings.session

data class MeetingSessionURLs(
    val audioFallbackURL: String,
    val audioHostURL: String,
    val turnControlURL: String,
    val signalingURL: String
)
