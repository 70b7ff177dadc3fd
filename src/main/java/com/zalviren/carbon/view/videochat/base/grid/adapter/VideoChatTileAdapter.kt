package com.zalviren.carbon.view.videochat.base.grid.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.model.base.TileOwner
import com.zalviren.carbon.model.entity.VideoChatParticipant
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter

/**
 * One tile a participant; the tile owner binds the video of a tile once its view is ready.
 */
class VideoChatTileAdapter(private val tileOwner: TileOwner) : BaseRecyclerAdapter<VideoChatParticipant, VideoChatTileViewHolder>() {

    override fun initViewHolder(parent: ViewGroup, viewType: Int): VideoChatTileViewHolder =
            VideoChatTileViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video_chat_tile, parent, false), tileOwner)

    override fun onBindViewHolder(holder: VideoChatTileViewHolder, position: Int) {
        holder.bind(getItemAtPosition(position)!!)
    }
}
