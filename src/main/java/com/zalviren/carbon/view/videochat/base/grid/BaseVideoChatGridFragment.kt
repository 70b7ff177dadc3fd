package com.zalviren.carbon.view.videochat.base.grid

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglVideoRenderView
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.TileOwner
import com.zalviren.carbon.model.base.VideoChatGridOwner
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.zalviren.carbon.view.videochat.base.BaseVideoChatFragmentView
import com.zalviren.carbon.view.videochat.base.grid.adapter.VideoChatTileAdapter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment

/**
 * Shows every participant of the call as a tile and forwards the call state to its owner, the
 * video chat screen that holds the buttons.
 */
abstract class BaseVideoChatGridFragment<T : EglVideoRenderView> :
        BaseListFragment<VideoChatParticipant, RecyclerView, VideoChatTileAdapter, BaseVideoChatGridFragmentView<T>, BaseVideoChatGridPresenter<T>>(),
        BaseVideoChatGridFragmentView<T>,
        TileOwner {

    private var meetingConfiguration: MeetingSessionConfiguration? = null

    private var videoChatGridOwner: VideoChatGridOwner? = null

    private var audioVideo: AudioVideoFacade? = null

    val participants: List<VideoChatParticipant?>
        get() = presenter?.participantMap?.values?.sortedBy { it.timestamp } ?: emptyList()

    override fun initBaseView(): BaseVideoChatGridFragmentView<T> = this

    override fun initLayoutId(): Int = R.layout.fragment_video_chat_grid

    private var recyclerVideoChatGrid: RecyclerView? = null

    override fun postCreateView(contentView: View): View {
        // the grid is the layout itself; getView() is still null while the view is being created
        recyclerVideoChatGrid = contentView.findViewById(R.id.recycler_video_chat_grid)
        return super.postCreateView(contentView)
    }

    override fun initRecyclerView(): RecyclerView = recyclerVideoChatGrid!!

    override fun initRecyclerAdapter(): VideoChatTileAdapter = VideoChatTileAdapter(this)

    override fun initLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(baseActivity, 2)

    override fun initItemDecoration(): RecyclerView.ItemDecoration? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        meetingConfiguration?.let { presenter.joinVideoChat(it) }
    }

    fun toggleCamera() {
        presenter.toggleCamera()
    }

    fun toggleMicrophone() {
        presenter.toggleMicrophone()
    }

    fun toggleVideoSending() {
        presenter.toggleVideoSending()
    }

    private fun checkPermission(permission: String, requestCode: Int): Boolean {
        if (ContextCompat.checkSelfPermission(baseActivity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true
        }

        requestPermissions(arrayOf(permission), requestCode)

        return false
    }

    override fun checkAudioPermission() {
        if (checkPermission(Manifest.permission.RECORD_AUDIO, REQUEST_CODE_AUDIO)) {
            presenter.continueWithAudioPermission()
        }
    }

    override fun checkVideoPermission() {
        if (checkPermission(Manifest.permission.CAMERA, REQUEST_CODE_VIDEO)) {
            presenter.continueWithVideoPermission()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED

        when (requestCode) {
            REQUEST_CODE_AUDIO -> if (granted) presenter.continueWithAudioPermission() else baseActivity.finishActivity()
            REQUEST_CODE_VIDEO -> if (granted) presenter.continueWithVideoPermission()
        }
    }

    override fun initVideoChat(audioVideo: AudioVideoFacade) {
        this.audioVideo = audioVideo
    }

    override fun onVideoViewReadyForVideo(videoView: View, tileId: Int) {
        if (videoView is EglVideoRenderView) {
            videoView.init(presenter.eglCoreFactory)
            audioVideo?.bindVideoView(videoView, tileId)
        }
    }

    override fun onParticipantHighlighted(participant: VideoChatParticipant) {
        runOnMainThread {
            for (item in presenter.participantMap.values) {
                val isActiveSpeaker = item === participant

                if (item.isSelected != isActiveSpeaker) {
                    item.isSelected = isActiveSpeaker

                    item.videoChatCallback?.onActiveSpeakerStatusChanged(isActiveSpeaker)
                }
            }
        }
    }

    override fun onParticipantListUpdated() {
        runOnMainThread { videoChatGridOwner?.onParticipantListUpdated() }
    }

    override fun onParticipantUpdated(audioVideo: AudioVideoFacade, participant: VideoChatParticipant,
                                      participantList: ArrayList<VideoChatParticipant>, isRemoved: Boolean) {
        runOnMainThread { fillItemList(ArrayList(participantList.sortedBy { it.timestamp })) }
    }

    private fun getOwnerView(): BaseVideoChatFragmentView? = videoChatGridOwner as? BaseVideoChatFragmentView

    override fun onSessionConnected() {
        runOnMainThread { getOwnerView()?.onSessionConnected() }
    }

    override fun onVideoStarted() {
        runOnMainThread { getOwnerView()?.onVideoStarted() }
    }

    override fun onVideoStopped() {
        runOnMainThread { getOwnerView()?.onVideoStopped() }
    }

    override fun onMicrophoneEnabled() {
        runOnMainThread { getOwnerView()?.onMicrophoneEnabled() }
    }

    override fun onMicrophoneDisabled() {
        runOnMainThread { getOwnerView()?.onMicrophoneDisabled() }
    }

    abstract class Builder<T : EglVideoRenderView, FragmentType : BaseVideoChatGridFragment<T>> :
            BaseFragment.CoreBuilder<Builder<T, FragmentType>, FragmentType>() {

        private var meetingConfiguration: MeetingSessionConfiguration? = null
        private var videoChatGridOwner: VideoChatGridOwner? = null

        override fun build(): FragmentType {
            isInsider(true)
            return super.build().also {
                it.meetingConfiguration = meetingConfiguration
                it.videoChatGridOwner = videoChatGridOwner
            }
        }

        fun meetingConfiguration(meetingConfiguration: MeetingSessionConfiguration) = apply {
            this.meetingConfiguration = meetingConfiguration
        }

        fun videoChatGridOwner(videoChatGridOwner: VideoChatGridOwner) = apply {
            this.videoChatGridOwner = videoChatGridOwner
        }
    }

    companion object {
        private const val REQUEST_CODE_AUDIO = 41
        private const val REQUEST_CODE_VIDEO = 42
    }
}
