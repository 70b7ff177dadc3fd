/*
 * Declares the video-chat events one participant's tile can react to. Every method has an empty
 * default body, so an implementer overrides only the events it handles.
 */
package com.zalviren.carbon.view.videochat.base.grid.delegation

import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalStrength
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeLevel

/**
 * An anonymous object of this type with no overrides ignores every event.
 */
interface VideoChatCallback {
    fun onMute() {}
    fun onUnMute() {}
    fun onVolumeUpdate(volumeLevel: VolumeLevel) {}
    fun onSignalStrengthChanged(signalStrength: SignalStrength) {}
    fun onActiveSpeakerStatusChanged(isActiveSpeaker: Boolean) {}
    fun onVideoAdded() {}
    fun onVideoRemoved() {}
    fun onVideoPaused() {}
    fun onVideoResumed() {}
    fun onVideoTileSizeChanged(width: Int, height: Int) {}
    fun onViewReAttachedToWindow() {}
    fun onParticipantInfoReceived() {}
    fun onMirrorStatusChanged() {}
}
