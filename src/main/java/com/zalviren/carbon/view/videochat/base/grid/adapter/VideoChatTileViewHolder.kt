/*
 * Binds one participant to a reused tile layout and installs a callback on that participant, which
 * updates the tile's mute, speaker, video, size, info and mirror state. A holder may be rebound to
 * another participant while an older participant still holds its callback, so every callback first
 * checks, by identity, that the holder is still bound to that same participant.
 */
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

    /**
     * The last participant bound; identity checks against it stop stale callbacks from changing
     * the tile.
     */
    private var boundParticipant: VideoChatParticipant? = null

    init {
        // Set once per holder, because the owner stays the same across rebinds.
        videoChatTileLayout.setTileOwner(tileOwner)
    }

    fun bind(participant: VideoChatParticipant) {
        boundParticipant = participant
        videoChatTileLayout.bindParticipant(participant)
        // Refreshes the shown properties on each bind, not only when info arrives later.
        videoChatTileLayout.updateParticipantProperties()

        // Replaces any earlier callback on this participant. Example: holder H binds P1 and then
        // P2, so P1's callback sees that boundParticipant is P2 and does nothing.
        participant.videoChatCallback = object : VideoChatCallback {
            override fun onMute() {
                if (boundParticipant === participant) videoChatTileLayout.updateMicrophoneStatus(true)
            }

            override fun onUnMute() {
                if (boundParticipant === participant) videoChatTileLayout.updateMicrophoneStatus(false)
            }

            override fun onActiveSpeakerStatusChanged(isActiveSpeaker: Boolean) {
                if (boundParticipant === participant) videoChatTileLayout.updateActiveSpeakerStatus(isActiveSpeaker)
            }

            override fun onVideoAdded() {
                if (boundParticipant === participant) videoChatTileLayout.bindVideo(participant.tileState)
            }

            override fun onVideoRemoved() {
                if (boundParticipant === participant) videoChatTileLayout.removeVideo()
            }

            override fun onVideoTileSizeChanged(width: Int, height: Int) {
                if (boundParticipant === participant) videoChatTileLayout.updateVideoSize(width, height)
            }

            override fun onParticipantInfoReceived() {
                if (boundParticipant === participant) videoChatTileLayout.updateParticipantProperties()
            }

            override fun onMirrorStatusChanged() {
                if (boundParticipant === participant) videoChatTileLayout.updateMirrorStatus()
            }
        }
    }
}
