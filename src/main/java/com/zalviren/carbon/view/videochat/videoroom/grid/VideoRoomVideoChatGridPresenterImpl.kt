/*
 * Decides moderator status for grid tiles by matching a participant's numeric user id against the
 * ids held by the grid fragment.
 */
package com.zalviren.carbon.view.videochat.videoroom.grid

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor
import com.zalviren.carbon.view.videochat.base.grid.BaseVideoChatGridPresenterImpl
import com.google.gson.Gson

/**
 * A participant is a moderator when the room lists its user among its moderators.
 */
class VideoRoomVideoChatGridPresenterImpl(
        gson: Gson,
        videoChatInteractor: VideoChatInteractor
) : BaseVideoChatGridPresenterImpl<TextureRenderView>(gson, videoChatInteractor), VideoRoomVideoChatGridPresenter {

    override fun checkModerator(videoChatParticipant: VideoChatParticipant): Boolean {
        // The user id is text. A missing user, a missing id, or text that is not a number such as
        // abc makes the participant a non-moderator.
        val userId = videoChatParticipant.user?.id?.toLongOrNull() ?: return false

        // The view is cast to the video room grid screen to reach the ids. A null array counts as
        // no moderators; for example, ids [3, 7] with user 7 give true.
        return (view as VideoRoomVideoChatGridFragmentView).videoRoomModeratorUserIds?.contains(userId) ?: false
    }
}
