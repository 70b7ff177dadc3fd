/*
 * Presenter contract for a video room call, adding to the base video chat presenter a join that
 * can fetch the room again first.
 */
package com.zalviren.carbon.view.videochat.videoroom

import com.zalviren.carbon.view.videochat.base.BaseVideoChatPresenter

interface VideoRoomVideoChatPresenter : BaseVideoChatPresenter<VideoRoomVideoChatFragmentView> {

    fun joinVideoRoom(eventId: Long, componentId: Long, videoRoomId: Long, shouldFetchVideoRoomAgain: Boolean)
}
