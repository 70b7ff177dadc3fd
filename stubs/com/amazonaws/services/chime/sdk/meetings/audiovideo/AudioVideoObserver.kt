// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): AudioVideoObserver.
package com.amazonaws.services.chime.sdk.meetings.audiovideo

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.RemoteVideoSource
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus

interface AudioVideoObserver {
    fun onAudioSessionStartedConnecting(reconnecting: Boolean)
    fun onAudioSessionStarted(reconnecting: Boolean)
    fun onAudioSessionDropped()
    fun onAudioSessionStopped(sessionStatus: MeetingSessionStatus)
    fun onAudioSessionCancelledReconnect()
    fun onConnectionRecovered()
    fun onConnectionBecamePoor()
    fun onVideoSessionStartedConnecting()
    fun onVideoSessionStarted(sessionStatus: MeetingSessionStatus)
    fun onVideoSessionStopped(sessionStatus: MeetingSessionStatus)
    fun onRemoteVideoSourceAvailable(sources: List<RemoteVideoSource>)
    fun onRemoteVideoSourceUnavailable(sources: List<RemoteVideoSource>)
    fun onCameraSendAvailabilityUpdated(available: Boolean)
}
