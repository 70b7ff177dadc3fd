// Stand-in for the Amazon Chime SDK (software.aws.chimesdk:amazon-chime-sdk, not served here): DefaultAudioVideoFacade. A meeting with only the
// local attendee and no network: start/stop, mute/unmute and local video report to the observers
// what these actions imply in the real SDK (session started/stopped, local attendee joined/left,
// muted/unmuted, local video tile added/removed), posted to the main thread as the real SDK does.
// Data messages go to no one (the sender does not receive its own).
package com.amazonaws.services.chime.sdk.meetings.audiovideo

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerdetector.ActiveSpeakerObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerpolicy.ActiveSpeakerPolicy
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoRenderView
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoSource
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.amazonaws.services.chime.sdk.meetings.device.DeviceChangeObserver
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver
import com.amazonaws.services.chime.sdk.meetings.realtime.datamessage.DataMessageObserver
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatusCode
import com.amazonaws.services.chime.sdk.meetings.utils.logger.Logger
import java.security.InvalidParameterException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

class DefaultAudioVideoFacade(
    private val context: Context,
    private val configuration: MeetingSessionConfiguration,
    private val logger: Logger
) : AudioVideoFacade {

    private val handler = Handler(Looper.getMainLooper())
    private val localAttendee = AttendeeInfo(configuration.credentials.attendeeId, configuration.credentials.externalUserId)

    private val audioVideoObservers = CopyOnWriteArraySet<AudioVideoObserver>()
    private val deviceChangeObservers = CopyOnWriteArraySet<DeviceChangeObserver>()
    private val videoTileObservers = CopyOnWriteArraySet<VideoTileObserver>()
    private val realtimeObservers = CopyOnWriteArraySet<RealtimeObserver>()
    private val activeSpeakerObservers = ConcurrentHashMap<ActiveSpeakerObserver, ActiveSpeakerPolicy>()
    private val dataMessageObservers = ConcurrentHashMap<String, MutableSet<DataMessageObserver>>()
    private val boundVideoViews = ConcurrentHashMap<Int, VideoRenderView>()

    private var started = false
    private var muted = false
    private var remoteVideoStarted = false
    private var localTile: VideoTileState? = null
    private var nextTileId = 1
    private var audioDevice: MediaDevice? = null

    @Synchronized
    override fun start() {
        if (started) return
        started = true
        logger.info(TAG, "Starting meeting session ${configuration.meetingId}")
        val status = MeetingSessionStatus(MeetingSessionStatusCode.OK)
        post {
            audioVideoObservers.forEach { it.onAudioSessionStartedConnecting(false) }
            audioVideoObservers.forEach { it.onAudioSessionStarted(false) }
            realtimeObservers.forEach { it.onAttendeesJoined(arrayOf(localAttendee)) }
            audioVideoObservers.forEach { it.onVideoSessionStartedConnecting() }
            audioVideoObservers.forEach { it.onVideoSessionStarted(status) }
        }
    }

    @Synchronized
    override fun stop() {
        if (!started) return
        started = false
        logger.info(TAG, "Stopping meeting session ${configuration.meetingId}")
        val tile = localTile
        localTile = null
        val status = MeetingSessionStatus(MeetingSessionStatusCode.Left)
        post {
            tile?.let { state -> videoTileObservers.forEach { it.onVideoTileRemoved(state) } }
            realtimeObservers.forEach { it.onAttendeesLeft(arrayOf(localAttendee)) }
            audioVideoObservers.forEach { it.onVideoSessionStopped(status) }
            audioVideoObservers.forEach { it.onAudioSessionStopped(status) }
        }
    }

    /**
     * The source is ignored and no frames are read from it, while the SDK sends the source's
     * frames as the local video.
     */
    @Synchronized
    override fun startLocalVideo(source: VideoSource) {
        if (localTile != null) return
        val tile = VideoTileState(nextTileId++, localAttendee.attendeeId, LOCAL_VIDEO_WIDTH, LOCAL_VIDEO_HEIGHT, true)
        localTile = tile
        post { videoTileObservers.forEach { it.onVideoTileAdded(tile) } }
    }

    @Synchronized
    override fun stopLocalVideo() {
        val tile = localTile ?: return
        localTile = null
        post { videoTileObservers.forEach { it.onVideoTileRemoved(tile) } }
    }

    /**
     * Only a flag is set. The SDK starts receiving remote attendees' video here.
     */
    @Synchronized
    override fun startRemoteVideo() {
        remoteVideoStarted = true
    }

    override fun addAudioVideoObserver(observer: AudioVideoObserver) {
        audioVideoObservers.add(observer)
    }

    override fun removeAudioVideoObserver(observer: AudioVideoObserver) {
        audioVideoObservers.remove(observer)
    }

    /**
     * These two devices are fixed, unlike the SDK, which lists the audio devices the phone
     * actually has.
     */
    override fun listAudioDevices(): List<MediaDevice> = listOf(
        MediaDevice("Built-in Speaker", MediaDeviceType.AUDIO_BUILTIN_SPEAKER),
        MediaDevice("Handset", MediaDeviceType.AUDIO_HANDSET)
    )

    /**
     * The device is only remembered. The SDK routes the meeting's audio to it.
     */
    @Synchronized
    override fun chooseAudioDevice(mediaDevice: MediaDevice) {
        audioDevice = mediaDevice
    }

    override fun addDeviceChangeObserver(observer: DeviceChangeObserver) {
        deviceChangeObservers.add(observer)
    }

    override fun removeDeviceChangeObserver(observer: DeviceChangeObserver) {
        deviceChangeObservers.remove(observer)
    }

    /**
     * The view is only kept by tile id and nothing renders into it, whereas the SDK draws the
     * tile's frames in it.
     */
    override fun bindVideoView(videoView: VideoRenderView, tileId: Int) {
        boundVideoViews[tileId] = videoView
    }

    override fun unbindVideoView(tileId: Int) {
        boundVideoViews.remove(tileId)
    }

    override fun addVideoTileObserver(observer: VideoTileObserver) {
        videoTileObservers.add(observer)
    }

    override fun removeVideoTileObserver(observer: VideoTileObserver) {
        videoTileObservers.remove(observer)
    }

    @Synchronized
    override fun realtimeLocalMute(): Boolean {
        if (!started) return false
        if (!muted) {
            muted = true
            post { realtimeObservers.forEach { it.onAttendeesMuted(arrayOf(localAttendee)) } }
        }
        return true
    }

    @Synchronized
    override fun realtimeLocalUnmute(): Boolean {
        if (!started) return false
        if (muted) {
            muted = false
            post { realtimeObservers.forEach { it.onAttendeesUnmuted(arrayOf(localAttendee)) } }
        }
        return true
    }

    /**
     * Nothing is turned on; this only reports whether the session is started, while the SDK
     * enables Voice Focus noise reduction.
     */
    @Synchronized
    override fun realtimeSetVoiceFocusEnabled(enabled: Boolean): Boolean = started

    override fun addRealtimeObserver(observer: RealtimeObserver) {
        realtimeObservers.add(observer)
    }

    override fun removeRealtimeObserver(observer: RealtimeObserver) {
        realtimeObservers.remove(observer)
    }

    override fun realtimeSendDataMessage(topic: String, data: Any, lifetimeMs: Int) {
        if (!TOPIC_REGEX.matches(topic)) throw InvalidParameterException("Invalid topic")
        if (lifetimeMs < 0) throw InvalidParameterException("The life time of the message cannot be negative")
        val bytes = when (data) {
            is ByteArray -> data
            is String -> data.toByteArray()
            else -> data.toString().toByteArray()
        }
        if (bytes.size > DATA_MAX_SIZE) throw InvalidParameterException("Data size has to be less than or equal to 2048 bytes")
        logger.debug(TAG, "Data message on $topic (${bytes.size} bytes) has no other attendee to reach")
    }

    override fun addRealtimeDataMessageObserver(topic: String, observer: DataMessageObserver) {
        dataMessageObservers.getOrPut(topic) { CopyOnWriteArraySet() }.add(observer)
    }

    override fun removeRealtimeDataMessageObserverFromTopic(topic: String) {
        dataMessageObservers.remove(topic)
    }

    /**
     * These observers are stored but never called, whereas the SDK reports the detected active
     * speakers to them.
     */
    override fun addActiveSpeakerObserver(policy: ActiveSpeakerPolicy, observer: ActiveSpeakerObserver) {
        activeSpeakerObservers[observer] = policy
    }

    override fun removeActiveSpeakerObserver(observer: ActiveSpeakerObserver) {
        activeSpeakerObservers.remove(observer)
    }

    private fun post(action: () -> Unit) {
        handler.post(action)
    }

    companion object {
        private const val TAG = "DefaultAudioVideoFacade"
        private const val DATA_MAX_SIZE = 2048
        private val TOPIC_REGEX = Regex("^[a-zA-Z0-9_-]{1,36}$")

        // the camera capture's default format (960x720) stands in for the frames' size
        private const val LOCAL_VIDEO_WIDTH = 960
        private const val LOCAL_VIDEO_HEIGHT = 720
    }
}
