/*
 * Hosts one meeting participant's video tile. A Builder copies the layout, EGL core factory,
 * audio-video facade and participant onto a new fragment. onViewCreated looks up the cell and tile
 * layout views and installs a VideoChatCallback on the participant that forwards mute,
 * active-speaker, video add/remove, size, info and mirror events into the tile layout; it then
 * records that callback, sizes the cell and binds the participant. Rendering starts when
 * onVideoViewReadyForVideo binds an EGL view to a tile id, and onDestroyView detaches the callback
 * and unbinds the tile.
 */
package com.zalviren.carbon.view.videochat.base.grid.tile

import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.SignalStrength
import com.amazonaws.services.chime.sdk.meetings.audiovideo.VolumeLevel
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglVideoRenderView
import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.TileOwner
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.zalviren.carbon.view.videochat.base.grid.delegation.VideoChatCallback
import com.zalviren.carbon.view.videochat.base.grid.tile.layout.VideoChatTileLayoutView
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.ViewUtils
import com.drarerex.frame.view.fragment.BaseFragment

abstract class BaseVideoChatTileFragment<T : EglVideoRenderView> :
        BaseFragment<BaseVideoChatTileFragmentView, BaseVideoChatTilePresenter>(),
        BaseVideoChatTileFragmentView, TileOwner {

    /**
     * Builder.build overwrites this with the builder's own layoutId, which has the same default.
     */
    private var layoutId = R.layout.fragment_video_chat_remote_tile

    protected var eglCoreFactory: EglCoreFactory? = null
    protected var audioVideo: AudioVideoFacade? = null
    protected var participant: VideoChatParticipant? = null
    /**
     * Both views are assigned in onViewCreated; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoCell: View
    lateinit var videoChatTileLayout: VideoChatTileLayoutView
    /**
     * The callback this fragment put on the participant, kept so onDestroyView can tell whether a
     * later tile has since replaced it.
     */
    private var ownCallback: VideoChatCallback? = null

    override fun initPresenter(): BaseVideoChatTilePresenter =
            BaseVideoChatTilePresenterImpl()

    override fun initBaseView(): BaseVideoChatTileFragmentView = this

    override fun initLayoutId(): Int = layoutId

    // Returns false when there is no tile state to take the video size from
    @Synchronized
    protected fun updateVideoSize(tileState: VideoTileState? = participant?.tileState): Boolean = tileState?.let {
        // The default argument reads participant.tileState at call time. For example, a state with
        // 1280×720 content calls the overload with 1280 and 720, and this block then yields true
        // whatever that overload returns. Both overloads lock the same instance monitor, which
        // this thread already holds, so the nested call does not block.
        updateVideoSize(it.videoStreamContentWidth, it.videoStreamContentHeight)
        true
    } ?: false

    /**
     * Returns whatever the tile layout reports for the new size.
     */
    @Synchronized
    protected fun updateVideoSize(
        width: Int,
        height: Int,
    ): Boolean = videoChatTileLayout.updateVideoSize(width, height)

    /**
     * Swapping in an empty callback means events arriving after the view is gone reach no-op
     * methods instead of the destroyed lateinit views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared only while it is still this tile's; a newer owner keeps its own.
        if (participant?.videoChatCallback === ownCallback) participant?.setVideoChatCallback(object : VideoChatCallback {})
        // The tile id is unbound only when the participant still has a tile state; otherwise the
        // facade is not called.
        participant?.tileState?.let {
            audioVideo?.unbindVideoView(it.tileId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Relies on onViewCreated having assigned videoChatTileLayout.
        videoChatTileLayout.onResume()
    }

    override fun onVideoViewReadyForVideo(
        videoView: View,
        tileId: Int,
    ) {
        Logger.info(TAG, "binding video of participant: $participant")
        // Views that are not EglVideoRenderView are ignored, and nothing is initialised or bound
        // while eglCoreFactory is null. init runs before bindVideoView, so the view has its EGL
        // core before the facade is bound to it.
        if (videoView is EglVideoRenderView) {
            eglCoreFactory?.also { eglCoreFactory ->
                videoView.init(eglCoreFactory)
                audioVideo?.bindVideoView(videoView, tileId)
            }
        }
    }

    @Synchronized
    private fun bindVideo(tileState: VideoTileState) {
        videoChatTileLayout.bindVideo(tileState)
    }

    @Synchronized
    private fun removeVideo() {
        videoChatTileLayout.removeVideo()
    }

    private fun updateMirrorStatus() {
        videoChatTileLayout.updateMirrorStatus()
    }

    private fun updateParticipantInfo() {
        videoChatTileLayout.updateParticipantProperties()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! turns a missing view id into a NullPointerException here, rather than a failure
        // on a later lateinit read.
        videoCell = view.findViewById(R.id.fl_video_cell)!!
        videoChatTileLayout = view.findViewById(R.id.videoChatTileLayout)!!
        videoChatTileLayout.setTileOwner(this)

        // Nothing is installed when participant is null. The overrides that only call super
        // (volume, signal strength, pause, resume) keep the empty defaults, while the rest push
        // the event into the tile layout through this fragment's helpers.
        participant?.setVideoChatCallback(object : VideoChatCallback {

            override fun onMute() {
                super.onMute()
                Logger.debug(TAG, "onMute() called attendeeId: ${participant?.attendeeId}")
                updateMuteState(true)
            }

            override fun onUnMute() {
                super.onUnMute()
                Logger.debug(TAG, "onUnMute() called attendeeId: ${participant?.attendeeId}")
                updateMuteState(false)
            }

            override fun onVolumeUpdate(volumeLevel: VolumeLevel) {
                super.onVolumeUpdate(volumeLevel)
            }

            override fun onSignalStrengthChanged(signalStrength: SignalStrength) {
                super.onSignalStrengthChanged(signalStrength)
            }

            override fun onActiveSpeakerStatusChanged(isActiveSpeaker: Boolean) {
                super.onActiveSpeakerStatusChanged(isActiveSpeaker)
                updateActiveSpeakerStatus(isActiveSpeaker)
            }

            override fun onVideoAdded() {
                super.onVideoAdded()
                Logger.debug(TAG, "onVideoAdded() called")
                participant?.tileState?.let {
                    bindVideo(it)
                }
            }

            override fun onVideoRemoved() {
                super.onVideoRemoved()
                Logger.debug(TAG, "onVideoRemoved() called")
                removeVideo()
            }

            override fun onVideoPaused() {
                super.onVideoPaused()
            }

            override fun onVideoResumed() {
                super.onVideoResumed()
            }

            override fun onVideoTileSizeChanged(width: Int, height: Int) {
                super.onVideoTileSizeChanged(width, height)
                updateVideoSize(width, height)
            }

            override fun onViewReAttachedToWindow() {
                super.onViewReAttachedToWindow()
                // Uses the default argument to re-read participant.tileState, so a re-attached
                // view regains its stream size; nothing changes if there is no tile state.
                updateVideoSize()
            }

            override fun onParticipantInfoReceived() {
                super.onParticipantInfoReceived()
                updateParticipantInfo()
            }

            override fun onMirrorStatusChanged() {
                super.onMirrorStatusChanged()
                updateMirrorStatus()
            }
        })
        // Read back from the participant instead of keeping the anonymous object, so the identity
        // check in onDestroyView compares against what the participant actually stores; stays null
        // when participant is null.
        ownCallback = participant?.videoChatCallback
        // Runs after the callback is in place and applies the cell size and participant binding
        // for the current state.
        handleDetail()
    }

    @Synchronized
    protected fun updateActiveSpeakerStatus(isActiveSpeaker: Boolean = participant?.isSelected ?: false) {
        // Without an argument, the value comes from participant.isSelected, or false when
        // participant is null.
        videoChatTileLayout.updateActiveSpeakerStatus(isActiveSpeaker)
    }

    @Synchronized
    protected fun updateMuteState(isMuted: Boolean = participant?.isMuted ?: false) {
        // Without an argument, the value comes from participant.isMuted, or false when participant
        // is null.
        videoChatTileLayout.updateMicrophoneStatus(isMuted)
    }

    @Synchronized
    protected fun updateParticipantCell() {
        participant?.let {
            // post defers the resize to the view's message queue, so cellWidth and cellHeight are
            // read when the runnable runs, after this method has released its lock.
            videoCell.post {
                ViewUtils.setSize(videoCell, it.cellWidth, it.cellHeight)
                videoCell.invalidate()
            }
        }
    }

    @Synchronized
    protected fun handleDetail() {
        // Both steps do nothing when participant is null.
        updateParticipantCell()
        participant?.also {
            videoChatTileLayout.bindParticipant(it)
        }
    }

    /**
     * The three lateinit fields must all be set before build, or build throws
     * UninitializedPropertyAccessException; layoutId falls back to the remote-tile layout.
     */
    abstract class Builder<RenderViewT : EglVideoRenderView, FragmentT : BaseVideoChatTileFragment<RenderViewT>> :
            BaseFragment.CoreBuilder<Builder<RenderViewT, FragmentT>, FragmentT>() {

        private var layoutId = R.layout.fragment_video_chat_remote_tile

        private lateinit var eglCoreFactory: EglCoreFactory
        private lateinit var audioVideo: AudioVideoFacade
        private lateinit var participant: VideoChatParticipant

        override fun build(): FragmentT {
            // Both flags are set on the builder before super.build() creates the fragment.
            isInsider(true)
            isAnimationActive(false)
            // The fragment's fields are filled right after creation, so its view setup later sees
            // the participant and facade.
            return super.build().also {
                it.layoutId = layoutId
                it.eglCoreFactory = eglCoreFactory
                it.audioVideo = audioVideo
                it.participant = participant
            } as FragmentT
        }

        /**
         * Each setter returns the builder itself through apply, so calls can be chained before
         * build.
         */
        fun layoutId(@LayoutRes layoutId: Int) = apply {
            this.layoutId = layoutId
        }

        fun eglCoreFactory(eglCoreFactory: EglCoreFactory) = apply {
            this.eglCoreFactory = eglCoreFactory
        }

        fun audioVideoFacade(audioVideo: AudioVideoFacade) = apply {
            this.audioVideo = audioVideo
        }

        fun participant(participant: VideoChatParticipant) = apply {
            this.participant = participant
        }
    }
}
