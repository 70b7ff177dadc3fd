// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): RemoteVideoSource.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video

data class RemoteVideoSource(val attendeeId: String)
