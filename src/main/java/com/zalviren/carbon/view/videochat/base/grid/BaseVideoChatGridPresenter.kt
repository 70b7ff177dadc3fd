/*
 * Grid presenter contract: it owns the participant map keyed by string, the audio video facade and
 * EGL factory the grid uses, and the join, permission continuation and toggle actions the grid
 * forwards.
 */
package com.zalviren.carbon.view.videochat.base.grid

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglCoreFactory
import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.EglVideoRenderView
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface BaseVideoChatGridPresenter<T : EglVideoRenderView> :
        BaseListFragmentPresenter<VideoChatParticipant, BaseVideoChatGridFragmentView<T>> {

    val audioVideoFacade: AudioVideoFacade

    val eglCoreFactory: EglCoreFactory

    /**
     * The grid reads this map directly for its sorted participant list and for highlight changes.
     */
    val participantMap: HashMap<String, VideoChatParticipant>

    fun checkModerator(videoChatParticipant: VideoChatParticipant): Boolean

    fun continueWithAudioPermission()

    fun continueWithVideoPermission()

    fun joinVideoChat(meetingConfiguration: MeetingSessionConfiguration)

    fun toggleCamera()

    fun toggleMicrophone()

    fun toggleVideoSending()
}
