/*
 * Operations a tile layout offers: binding a participant and its video tile, and updating mute,
 * active speaker, mirror, info and video size. The types allow null tile state and null status
 * flags, and each size update reports a Boolean.
 */
package com.zalviren.carbon.view.videochat.base.grid.tile.layout

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoTileState
import com.zalviren.carbon.model.base.TileOwner
import com.zalviren.carbon.model.entity.VideoChatParticipant

interface VideoChatTileLayoutView {

    fun bindParticipant(data: VideoChatParticipant)

    fun bindVideo(tileState: VideoTileState?)

    fun onResume()

    fun removeVideo()

    fun setTileOwner(tileOwner: TileOwner)

    fun updateActiveSpeakerStatus(isActiveSpeaker: Boolean?)

    fun updateMicrophoneStatus(isMicrophoneMuted: Boolean?)

    fun updateMirrorStatus()

    fun updateParticipantInfo(data: VideoChatParticipant?)

    fun updateParticipantProperties()

    fun updateVideoSize(tileState: VideoTileState?): Boolean

    fun updateVideoSize(width: Int, height: Int): Boolean
}
