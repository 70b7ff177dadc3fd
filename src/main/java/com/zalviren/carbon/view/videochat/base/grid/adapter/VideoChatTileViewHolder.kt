package com.zalviren.carbon.view.videochat.base.grid.adapter

import android.view.View
import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.TileOwner
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.zalviren.carbon.view.videochat.base.grid.delegation.VideoChatCallback
import com.zalviren.carbon.view.videochat.base.grid.tile.layout.VideoChatTileLayout
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

class VideoChatTileViewHolder(itemView: View, tileOwner: TileOwner) : BaseRecyclerViewHolder(itemView) {

    private val videoChatTileLayout: VideoChatTileLayout = itemView.findViewById(R.id.videoChatTileLayout)!!

    init {
        videoChatTileLayout.setTileOwner(tileOwner)
    }

    fun bind(participant: VideoChatParticipant) {
        videoChatTileLayout.bindParticipant(participant)
        videoChatTileLayout.updateParticipantProperties()

        participant.videoChatCallback = object : VideoChatCallback {
            override fun onMute() {
                videoChatTileLayout.updateMicrophoneStatus(true)
            }

            override fun onUnMute() {
                videoChatTileLayout.updateMicrophoneStatus(false)
            }

            override fun onActiveSpeakerStatusChanged(isActiveSpeaker: Boolean) {
                videoChatTileLayout.updateActiveSpeakerStatus(isActiveSpeaker)
            }

            override fun onVideoAdded() {
                videoChatTileLayout.bindVideo(participant.tileState)
            }

            override fun onVideoRemoved() {
                videoChatTileLayout.removeVideo()
            }

            override fun onVideoTileSizeChanged(width: Int, height: Int) {
                videoChatTileLayout.updateVideoSize(width, height)
            }

            override fun onParticipantInfoReceived() {
                videoChatTileLayout.updateParticipantProperties()
            }

            override fun onMirrorStatusChanged() {
                videoChatTileLayout.updateMirrorStatus()
            }
        }
    }
}
