/*
 * Drives a video chat grid on top of a Chime SDK meeting session. It creates the session after
 * audio permission is granted, registers observers, and keeps a map of participants keyed by
 * attendee id that every callback reads or fills in. Attendee, tile, mute, volume and speaker
 * events look up or create a participant, set fields on it and forward the event to its callback
 * or to the view. Profiles travel as data messages: once video starts, the presenter sends its
 * user as JSON on the join topic, and each receiver replies on the response topic. The call order
 * is joinVideoChat, then continueWithAudioPermission; camera capture starts through
 * toggleVideoSending and continueWithVideoPermission.
 */
package com.zalviren.carbon.view.videochat.base.grid

import android.content.Context
import android.hardware.camera2.CameraManager
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AttendeeInfo
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalUpdate
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeUpdate
import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerdetector.ActiveSpeakerObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.audio.activespeakerpolicy.DefaultActiveSpeakerPolicy
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.RemoteVideoSource
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.CameraCaptureSource
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.CaptureSourceError
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.CaptureSourceObserver
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.DefaultCameraCaptureSource
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.capture.DefaultSurfaceTextureCaptureSourceFactory
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglVideoRenderView
import com.amazonaws.services.chime.sdk.meetings.device.DeviceChangeObserver
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType
import com.amazonaws.services.chime.sdk.meetings.realtime.RealtimeObserver
import com.amazonaws.services.chime.sdk.meetings.realtime.datamessage.DataMessage
import com.amazonaws.services.chime.sdk.meetings.realtime.datamessage.DataMessageObserver
import com.amazonaws.services.chime.sdk.meetings.session.DefaultMeetingSession
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionStatus
import com.amazonaws.services.chime.sdk.meetings.utils.DefaultModality
import com.amazonaws.services.chime.sdk.meetings.utils.ModalityType
import com.amazonaws.services.chime.sdk.meetings.utils.logger.ConsoleLogger
import com.amazonaws.services.chime.sdk.meetings.utils.logger.LogLevel
import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.ChimeRealtimeDataMessageTopic
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.model.entity.VideoChatBanMessage
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.zalviren.carbon.model.entity.VideoChatUser
import com.zalviren.carbon.model.event.VideoRoomBanNotificationEvent
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor
import com.google.gson.Gson
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl

/**
 * Generic in the render view type so a subclass can choose the view; subclasses can override
 * checkModerator and onParticipantUpdated to change who counts as moderator and how updates reach
 * the view.
 */
open class BaseVideoChatGridPresenterImpl<T : EglVideoRenderView>(
		val gson: Gson,
		val videoChatInteractor: VideoChatInteractor
) : BaseListFragmentPresenterImpl<VideoChatParticipant, BaseVideoChatGridFragmentView<T>>(), BaseVideoChatGridPresenter<T> {

	/**
	 * One logger at debug level is shared by the meeting session and the camera capture source.
	 */
	private val chimeLogger: ConsoleLogger = ConsoleLogger(LogLevel.DEBUG)

	/**
	 * Created once and handed to both the meeting session and the capture source factory, so local
	 * capture and the session use the same EGL factory.
	 */
	override val eglCoreFactory: EglCoreFactory = videoChatInteractor.createDefaultEglFactory()

	/**
	 * Keyed by attendee id as given by the SDK; a content-share attendee has its own entry under
	 * the base id plus a content suffix, separate from the person's entry.
	 */
	private val participants: HashMap<String, VideoChatParticipant> = HashMap()

	/**
	 * Returns the live map, not a copy; callers in this class pass ArrayList snapshots of its
	 * values to the view.
	 */
	override val participantMap: HashMap<String, VideoChatParticipant>
		get() = participants

	/**
	 * Read once at construction; its id, as a string, is matched against each attendee's external
	 * user id to find the local participant.
	 */
	private val currentUser: User = SessionManager.getCurrentUser()

	/**
	 * Set only in startVideoChat; reading audioVideoFacade before then throws, which is why
	 * detachView checks isInitialized first.
	 */
	private lateinit var meetingSession: DefaultMeetingSession

	private lateinit var meetingConfiguration: MeetingSessionConfiguration

	/**
	 * Tracks the local mute state for toggleMicrophone; it becomes true when the session starts.
	 */
	private var microphoneEnabled: Boolean = false

	/**
	 * Non-null while local video is starting or being sent; toggleVideoSending uses null to decide
	 * between starting and stopping.
	 */
	private var activeCameraCaptureSource: CameraCaptureSource? = null

	/**
	 * Base attendee id of the local user, set when the local attendee joins; used to find the
	 * entry whose mirror flag follows the camera.
	 */
	private var currentAttendeeId: String? = null

	/**
	 * Lazy, so one instance serves both the add call in startVideoChat and the matching remove
	 * call in detachView.
	 */
	private val audioVideoObserver: AudioVideoObserver by lazy {
		object : AudioVideoObserver {

			override fun onAudioSessionCancelledReconnect() {
				Logger.debug(TAG, "onAudioSessionCancelledReconnect() called")
			}

			override fun onAudioSessionDropped() {
				Logger.debug(TAG, "onAudioSessionDropped() called")
			}

			override fun onAudioSessionStarted(reconnecting: Boolean) {
				Logger.debug(TAG, "onAudioSessionStarted() called with: reconnecting = $reconnecting")
			}

			override fun onAudioSessionStartedConnecting(reconnecting: Boolean) {
				Logger.debug(TAG, "onAudioSessionStartedConnecting() called with: reconnecting = $reconnecting")
			}

			override fun onAudioSessionStopped(sessionStatus: MeetingSessionStatus) {
				Logger.debug(TAG, "onAudioSessionStopped() called with: sessionStatus = $sessionStatus")

				// When the audio session stops, whatever the status, the hosting activity is
				// finished.
				view.baseActivity?.finishActivity()
			}

			override fun onCameraSendAvailabilityUpdated(available: Boolean) {
				Logger.debug(TAG, "onCameraSendAvailabilityUpdated() called with: available = $available")
			}

			override fun onConnectionBecamePoor() {
				Logger.debug(TAG, "onConnectionBecamePoor() called")
			}

			override fun onConnectionRecovered() {
				Logger.debug(TAG, "onConnectionRecovered() called")
			}

			override fun onRemoteVideoSourceAvailable(sources: List<RemoteVideoSource>) {
				Logger.debug(TAG, "onRemoteVideoSourceAvailable() called with: sources = $sources")
			}

			override fun onRemoteVideoSourceUnavailable(sources: List<RemoteVideoSource>) {
				Logger.debug(TAG, "onRemoteVideoSourceUnavailable() called with: sources = $sources")
			}

			override fun onVideoSessionStarted(sessionStatus: MeetingSessionStatus) {
				Logger.debug(TAG, "onVideoSessionStarted() called with: sessionStatus = $sessionStatus")

				// Starts the profile handshake; other attendees answer on the response topic with
				// their own profiles.
				sendJoinMessage()
			}

			override fun onVideoSessionStartedConnecting() {
				Logger.debug(TAG, "onVideoSessionStartedConnecting() called")
			}

			override fun onVideoSessionStopped(sessionStatus: MeetingSessionStatus) {
				Logger.debug(TAG, "onVideoSessionStopped() called with: sessionStatus = $sessionStatus")
			}
		}
	}

	private val videoTileObserver: VideoTileObserver by lazy {
		object : VideoTileObserver {
			@Synchronized
			override fun onVideoTileAdded(tileState: VideoTileState) {
				Logger.info(TAG, "onVideoTileAdded: $tileState")

				// Tiles with zero width or height are skipped; a later resume or size change
				// re-enters this method and can add them then.
				if (tileState.videoStreamContentWidth != 0 && tileState.videoStreamContentHeight != 0) {
					val participant = getParticipantOrInsert(tileState.attendeeId).apply { this.tileState = tileState }

					// The callback fires only once the attendee's join has been seen; if the tile
					// arrives first, the participant still keeps the tile state.
					if (participant.attendeeInfo != null) {
						participant.videoChatCallback?.onVideoAdded()
					}
				}
			}

			@Synchronized
			override fun onVideoTilePaused(tileState: VideoTileState) {
				Logger.info(TAG, "onVideoTilePaused: $tileState")
			}

			@Synchronized
			override fun onVideoTileRemoved(tileState: VideoTileState) {
				Logger.info(TAG, "onVideoTileRemoved: $tileState")
				// The tile is unbound from its view first, then the participant's tile state is
				// cleared, so the callback sees no tile.
				audioVideoFacade.unbindVideoView(tileState.tileId)

				val participant = getParticipantOrInsert(tileState.attendeeId).apply { this.tileState = null }

				participant.videoChatCallback?.onVideoRemoved()
			}

			@Synchronized
			override fun onVideoTileResumed(tileState: VideoTileState) {
				Logger.info(TAG, "onVideoTileResumed: $tileState")

				// Resume reuses the add path, so it stores the tile state again and applies the
				// same zero-size check.
				onVideoTileAdded(tileState)
			}

			@Synchronized
			override fun onVideoTileSizeChanged(tileState: VideoTileState) {
				Logger.info(TAG, "onVideoTileSizeChanged: $tileState")

				onVideoTileAdded(tileState)
			}
		}
	}

	private val realtimeObserver: RealtimeObserver by lazy {
		object : RealtimeObserver {
			@Synchronized
			override fun onAttendeesDropped(attendeeInfo: Array<AttendeeInfo>) {
				// Dropped attendees are handled exactly like those who left.
				onAttendeesLeft(attendeeInfo)
			}

			@Synchronized
			override fun onAttendeesJoined(attendeeInfo: Array<AttendeeInfo>) {
				Logger.debug(TAG, "onAttendeesJoined() called with: attendeeInfo = $attendeeInfo")

				// The index spreads timestamps: three attendees joining in one batch at second
				// 1000 get 1000, 1001 and 1002, which keeps their order stable.
				for ((i, attendee) in attendeeInfo.withIndex()) {
					val modality = DefaultModality(attendee.attendeeId)

					val participant = getParticipantOrInsert(modality.id())

					participant.attendeeInfo = attendee

					// Only the first join sets the timestamp; an entry still in the map keeps its
					// place on a later join event.
					if (participant.timestamp <= 0) {
						participant.timestamp = DateHelper.nowSeconds() + i
					}

					// External user ids are compared as strings, so user id 42 matches "42".
					if (attendee.externalUserId == "${currentUser.id}") {
						// base() drops any content suffix, so the stored id points at the person's
						// entry.
						currentAttendeeId = modality.base()

						// The local profile comes from the session, so this entry needs no
						// handshake; null fields become empty strings.
						participant.user = VideoChatUser(
								"${currentUser.id}",
								currentUser.fullName ?: "",
								currentUser.pictureUrl ?: "",
								currentUser.title ?: "",
								currentUser.company ?: ""
						)
						participant.currentUser = true
					} else if (modality.id() != modality.base()) {
						participants[modality.base()]?.run {
							participant.user = user
						}
					}

					participant.videoChatCallback?.onParticipantInfoReceived()

					// Every participant is reported to the grid, but the list refresh happens only
					// when a user profile is known.
					onParticipantUpdated(audioVideoFacade, participant, ArrayList(participantMap.values), false)

					if (participant.user != null) {
						view.onParticipantListUpdated()
					}
				}
			}

			@Synchronized
			override fun onAttendeesLeft(attendeeInfo: Array<AttendeeInfo>) {
				Logger.debug(TAG, "onAttendeesLeft() called with: attendeeInfo = $attendeeInfo")

				// Entries are removed by the exact attendee id, so a content share leaving removes
				// only its own entry.
				for (attendee in attendeeInfo) {
					val attendeeId = attendee.attendeeId

					// Unknown ids are ignored, so a repeated leave event causes no second update.
					getParticipant(attendeeId)?.also { participant ->
						participants.remove(attendeeId)

						onParticipantUpdated(audioVideoFacade, participant, ArrayList(participantMap.values), true)

						view.onParticipantListUpdated()
					}
				}
			}

			override fun onAttendeesMuted(attendeeInfo: Array<AttendeeInfo>) {
				Logger.debug(TAG, "onAttendeesMuted() called with: attendeeInfo = $attendeeInfo")

				for (attendee in attendeeInfo) {
					// Mute events create an entry if it is missing, so the flag is kept until the
					// attendee's join arrives.
					getParticipantOrInsert(attendee.attendeeId).apply {
						muted = true

						videoChatCallback?.onMute()
					}
				}
			}

			override fun onAttendeesUnmuted(attendeeInfo: Array<AttendeeInfo>) {
				Logger.debug(TAG, "onAttendeesUnmuted() called with: attendeeInfo = $attendeeInfo")

				for (attendee in attendeeInfo) {
					getParticipantOrInsert(attendee.attendeeId).apply {
						muted = false

						videoChatCallback?.onUnMute()
					}
				}
			}

			override fun onSignalStrengthChanged(signalUpdates: Array<SignalUpdate>) {
				Logger.debug(TAG, "onSignalStrengthChanged() called with: signalUpdates = $signalUpdates")

				for (signal in signalUpdates) {
					// Signal and volume updates also create entries; only the participant's
					// callback, if set, receives the value.
					getParticipantOrInsert(signal.attendeeInfo.attendeeId)
							.videoChatCallback?.onSignalStrengthChanged(signal.signalStrength)
				}
			}

			override fun onVolumeChanged(volumeUpdates: Array<VolumeUpdate>) {
				Logger.debug(TAG, "onVolumeChanged() called with: volumeUpdates = $volumeUpdates")

				for (volume in volumeUpdates) {
					getParticipantOrInsert(volume.attendeeInfo.attendeeId)
							.videoChatCallback?.onVolumeUpdate(volume.volumeLevel)
				}
			}
		}
	}

	private val activeSpeakerObserver: ActiveSpeakerObserver by lazy {
		object : ActiveSpeakerObserver {
			/**
			 * Asks the SDK for score callbacks every 1000 ms.
			 */
			override val scoreCallbackIntervalMs: Int?
				get() = 1000

			override fun onActiveSpeakerDetected(attendeeInfo: Array<AttendeeInfo>) {
				// Each detected speaker is highlighted in turn, in the order the SDK reports them.
				for (speaker in attendeeInfo) {
					view.onParticipantHighlighted(getParticipantOrInsert(speaker.attendeeId))
				}
			}

			override fun onActiveSpeakerScoreChanged(scores: Map<AttendeeInfo, Double>) {

			}
		}
	}

	private val deviceChangeObserver: DeviceChangeObserver by lazy {
		object : DeviceChangeObserver {
			override fun onAudioDeviceChanged(freshAudioDeviceList: List<MediaDevice>) {
				// On every device list change, the preferred audio device is chosen again from the
				// fresh list.
				setAudioDevice(freshAudioDeviceList)
			}
		}
	}

	private val realtimeJoinMessageObserver: DataMessageObserver by lazy {
		object : DataMessageObserver {
			override fun onDataMessageReceived(dataMessage: DataMessage) {
				Logger.debug(TAG, "realtimeJoinMessageObserver::onDataMessageReceived() called with $dataMessage")

				// The sender is recorded first, then a reply carrying the local profile tells the
				// sender who this attendee is.
				handleHandshakeMessage(dataMessage)

				sendJoinResponseMessage()
			}
		}
	}

	private val realtimeJoinResponseMessageObserver: DataMessageObserver by lazy {
		object : DataMessageObserver {
			override fun onDataMessageReceived(dataMessage: DataMessage) {
				Logger.debug(TAG, "realtimeJoinResponseMessageObserver::onDataMessageReceived() called with $dataMessage")

				// Responses are only recorded, never answered, so the exchange ends after one
				// round.
				handleHandshakeMessage(dataMessage)
			}
		}
	}

	private val realtimeBanMessageObserver: DataMessageObserver by lazy {
		object : DataMessageObserver {
			override fun onDataMessageReceived(dataMessage: DataMessage) {
				Logger.debug(TAG, "realtimeBanMessageObserver::onDataMessageReceived() called with $dataMessage")

				handleBanMessage(dataMessage)
			}
		}
	}

	private val captureSourceObserver: CaptureSourceObserver by lazy {
		object : CaptureSourceObserver {
			override fun onCaptureFailed(error: CaptureSourceError) {
				Logger.d(TAG, "onCaptureFailed() called with: error = ${error.name}")
			}

			override fun onCaptureStarted() {
				// Video is published only after capture starts; if sending was stopped meanwhile,
				// the field is null and nothing is sent.
				activeCameraCaptureSource?.run {
					onMirrorStatusChanged()

					view.onVideoStarted()

					audioVideoFacade.startLocalVideo(this)
				}
			}

			override fun onCaptureStopped() {
				Logger.debug(TAG, "onCaptureStopped() called")
			}
		}
	}

	/**
	 * Builds a camera source on the shared EGL factory and picks the front camera when one is
	 * listed; this needs an attached view with an activity.
	 */
	private fun getCameraCaptureSource(): CameraCaptureSource {
		val surfaceTextureCapturerFactory = DefaultSurfaceTextureCaptureSourceFactory(chimeLogger, eglCoreFactory)
		val videoSource = DefaultCameraCaptureSource(view.baseActivity!!.applicationContext, chimeLogger, surfaceTextureCapturerFactory)

		val manager = view.baseActivity!!.getSystemService(Context.CAMERA_SERVICE) as CameraManager
		val videoDevices = MediaDevice.listVideoDevices(manager)
		val frontCamera = videoDevices.firstOrNull { it.type == MediaDeviceType.VIDEO_FRONT_CAMERA }

		videoSource.device = frontCamera ?: getFallbackCamera(videoDevices)

		return videoSource
	}

	/**
	 * Shows a generic error and uses the first listed device when no front camera is found.
	 */
	private fun getFallbackCamera(videoDevices: List<MediaDevice>): MediaDevice {
		view.showSnackbarError(R.string.error_generic)

		return videoDevices.first()
	}

	@Synchronized
	private fun getParticipant(attendeeId: String): VideoChatParticipant? {
		return participants[attendeeId]
	}

	@Synchronized
	private fun getParticipantOrInsert(attendeeId: String): VideoChatParticipant {
		participants[attendeeId] = participants[attendeeId] ?: VideoChatParticipant(attendeeId)

		return participants[attendeeId]!!
	}

	private fun handleBanMessage(dataMessage: DataMessage) {
		// Only a sender whose base participant is flagged as moderator counts; messages from other
		// or unknown senders are dropped.
		DefaultModality(dataMessage.senderAttendeeId).base().let { attendeeId ->
			getParticipant(attendeeId)?.takeIf { it.isModerator }?.let {
				val ban = VideoChatBanMessage(dataMessage.text())

				// Only a ban naming the local user posts the event; bans for others are ignored
				// here.
				if (ban.userId == "${currentUser.id}") {
					BasePresenterImpl.getEventBusManager().post(VideoRoomBanNotificationEvent())
				}
			}
		}
	}

	private fun handleHandshakeMessage(dataMessage: DataMessage) {
		val modality = DefaultModality(dataMessage.senderAttendeeId)
		// The message body is the JSON form of a VideoChatUser, as built in sendHandshakeMessage.
		val user = gson.fromJson(dataMessage.text(), VideoChatUser::class.java)

		val participant = getParticipantOrInsert(modality.base())

		var userChanged = false

		// Profiles are compared by their string form, so an unchanged profile from a repeated
		// message leads to no further work.
		if (participant.user.toString() != user.toString()) {
			userChanged = true

			participant.user = user
		}

		// The matching content-share entry, if present, gets the same profile.
		participants["${modality.base()}#${ModalityType.Content.value}"]?.run {
			this.user = user
		}

		if (userChanged) {
			val isPreviouslyModerator = participant.isModerator

			// Moderator status is recomputed only when the profile changes, and the grid update is
			// sent only when that status flips.
			participant.isModerator = checkModerator(participant)

			participant.videoChatCallback?.onParticipantInfoReceived()

			if (isPreviouslyModerator != participant.isModerator) {
				onParticipantUpdated(audioVideoFacade, participant, ArrayList(participantMap.values), false)
			}

			view.onParticipantListUpdated()
		}
	}

	private fun onMirrorStatusChanged() {
		activeCameraCaptureSource?.device?.type?.let { deviceType ->
			currentAttendeeId?.let { id ->
				participants[id]?.run {
					// A front camera means mirrored; any other camera type means not mirrored.
					mirrored = deviceType == MediaDeviceType.VIDEO_FRONT_CAMERA

					videoChatCallback?.onMirrorStatusChanged()
				}
			}
		}
	}

	private fun sendHandshakeMessage(topic: String) {
		val user = VideoChatUser(
				"${currentUser.id}",
				currentUser.fullName,
				currentUser.pictureUrl ?: "",
				currentUser.title ?: "",
				currentUser.company ?: ""
		)

		audioVideoFacade.realtimeSendDataMessage(topic, gson.toJson(user, VideoChatUser::class.java))
	}

	private fun sendJoinMessage() {
		sendHandshakeMessage(ChimeRealtimeDataMessageTopic.JOIN)
	}

	private fun sendJoinResponseMessage() {
		sendHandshakeMessage(ChimeRealtimeDataMessageTopic.JOIN_RESPONSE)
	}

	/**
	 * The default argument queries the facade, so this needs a created session, and first() throws
	 * on an empty list. Sorting by order ascending means the lowest order wins: with orders 2, 0
	 * and 1, the device with 0 is chosen.
	 */
	private fun setAudioDevice(audioDeviceList: List<MediaDevice> = audioVideoFacade.listAudioDevices()) {
		// Sort available audio devices by preference order and pick the first one
		val audioDevice = audioDeviceList.sortedBy { it.order }.first()

		audioVideoFacade.chooseAudioDevice(audioDevice)

		Logger.info(TAG, "setAudioDevice: $audioDevice")
	}

	private fun startVideoSending() {
		getCameraCaptureSource().apply {
			addCaptureSourceObserver(captureSourceObserver)

			// Stored before start() so that onCaptureStarted finds it and sends it as local video.
			activeCameraCaptureSource = this

			start()
		}
	}

	private fun stopVideoSending() {
		activeCameraCaptureSource?.removeCaptureSourceObserver(captureSourceObserver)
		activeCameraCaptureSource?.stop()
		// Clearing the field lets the next toggleVideoSending build a fresh source through the
		// permission check.
		activeCameraCaptureSource = null

		view.onVideoStopped()

		audioVideoFacade.stopLocalVideo()
	}

	/**
	 * In the base class, no participant is a moderator.
	 */
	override fun checkModerator(videoChatParticipant: VideoChatParticipant): Boolean {
		return false
	}

	/**
	 * Called by the view after checkAudioPermission; joinVideoChat must already have stored the
	 * configuration.
	 */
	override fun continueWithAudioPermission() {
		startVideoChat()
	}

	override fun continueWithVideoPermission() {
		startVideoSending()
	}

	override fun detachView(retainInstance: Boolean) {
		super.detachView(retainInstance)

		// Observers are removed and the session is stopped only if the session was created.
		if (::meetingSession.isInitialized) audioVideoFacade.apply {
			removeDeviceChangeObserver(deviceChangeObserver)
			removeAudioVideoObserver(audioVideoObserver)
			removeVideoTileObserver(videoTileObserver)
			removeRealtimeObserver(realtimeObserver)
			removeActiveSpeakerObserver(activeSpeakerObserver)
			removeRealtimeDataMessageObserverFromTopic(ChimeRealtimeDataMessageTopic.BAN_NOTIFY)
			removeRealtimeDataMessageObserverFromTopic(ChimeRealtimeDataMessageTopic.JOIN)
			removeRealtimeDataMessageObserverFromTopic(ChimeRealtimeDataMessageTopic.JOIN_RESPONSE)

			stop()
		}

		// The camera is stopped even when no session exists.
		activeCameraCaptureSource?.stop()
	}

	override val audioVideoFacade: AudioVideoFacade
		get() = meetingSession.audioVideo

	/**
	 * Only stores the configuration; the session is created once the view reports audio
	 * permission.
	 */
	override fun joinVideoChat(meetingConfiguration: MeetingSessionConfiguration) {
		this.meetingConfiguration = meetingConfiguration

		view.checkAudioPermission()
	}

	@Synchronized
	protected open fun onParticipantUpdated(audioVideo: AudioVideoFacade, participant: VideoChatParticipant, participantList: ArrayList<VideoChatParticipant>, isRemoved: Boolean = false) {
		view.onParticipantUpdated(audioVideo, participant, participantList, isRemoved)
	}

	@Synchronized
	protected open fun startVideoChat() {
		// Uses the configuration stored by joinVideoChat; the lateinit field throws if it was
		// never set.
		meetingSession = videoChatInteractor.createMeetingSession(meetingConfiguration, chimeLogger, view.baseActivity!!.applicationContext, eglCoreFactory)

		val audioVideo: AudioVideoFacade = audioVideoFacade

		view.initVideoChat(audioVideo)
		// The audio device is chosen before the session is started.
		setAudioDevice()

		// Attempt to start the session
		audioVideo.apply {
			start()
			startRemoteVideo()
			addDeviceChangeObserver(deviceChangeObserver)
			addAudioVideoObserver(audioVideoObserver)
			addVideoTileObserver(videoTileObserver)
			addRealtimeObserver(realtimeObserver)
			realtimeSetVoiceFocusEnabled(true)
			addActiveSpeakerObserver(DefaultActiveSpeakerPolicy(), activeSpeakerObserver)
			// These data topics are unsubscribed in detachView by the same topic names.
			addRealtimeDataMessageObserver(ChimeRealtimeDataMessageTopic.JOIN, realtimeJoinMessageObserver)
			addRealtimeDataMessageObserver(ChimeRealtimeDataMessageTopic.JOIN_RESPONSE, realtimeJoinResponseMessageObserver)
			addRealtimeDataMessageObserver(ChimeRealtimeDataMessageTopic.BAN_NOTIFY, realtimeBanMessageObserver)
		}

		view.onSessionConnected()

		// The microphone is taken as unmuted at start, matching the flag that toggleMicrophone
		// flips.
		microphoneEnabled = true

		view.onMicrophoneEnabled()
	}

	override fun toggleCamera() {
		activeCameraCaptureSource?.switchCamera()
	}

	override fun toggleMicrophone() {
		audioVideoFacade.apply {
			// Flips both the flag and the SDK mute; right after start, the first toggle mutes.
			if (microphoneEnabled) {
				microphoneEnabled = false

				realtimeLocalMute()

				view.onMicrophoneDisabled()
			} else {
				microphoneEnabled = true

				realtimeLocalUnmute()

				view.onMicrophoneEnabled()
			}
		}
	}

	override fun toggleVideoSending() {
		// A null source triggers the permission check, which leads to startVideoSending; otherwise
		// sending stops.
		if (activeCameraCaptureSource == null) {
			view.checkVideoPermission()
		} else {
			stopVideoSending()
		}
	}
}
