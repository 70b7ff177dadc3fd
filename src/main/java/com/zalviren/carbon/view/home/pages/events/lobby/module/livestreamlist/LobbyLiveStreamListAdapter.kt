/*
 * Adapts lobby block contents to live-stream rows. initViewHolder inflates item_lobby_live_stream,
 * wraps it in LobbyLiveStreamListViewHolder and wires row taps to the given listener through
 * ListUtils. onBindViewHolder then hands each holder the item at its position.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.LobbyBlockContent
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListAdapter
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListViewHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.utils.ListUtils

@StabilityInferred(parameters = 0)
class LobbyLiveStreamListAdapter(val clickListener: BaseRecyclerAdapter.ItemClickListener<LobbyBlockContent>) : BaseLobbyChildListAdapter<LobbyBlockContent>() {

    override fun initViewHolder(parent: ViewGroup, viewType: Int): BaseLobbyChildListViewHolder<LobbyBlockContent>? {
        val holder = LobbyLiveStreamListViewHolder(
                inflateHolderView(parent, R.layout.item_lobby_live_stream)
        )

        // Taps are wired once per created holder rather than on every bind, so a recycled holder
        // never gains extra listeners. The adapter's itemList is passed in alongside the holder.
        ListUtils.setupItemClick(
                holder.itemView,
                holder,
                clickListener,
                itemList
        )

        return holder
    }

    override fun onBindViewHolder(holder: BaseLobbyChildListViewHolder<LobbyBlockContent>, position: Int) {
        // The holder does all the rendering; the adapter only supplies the item for the position.
        holder.onBind(getItemAtPosition(position))
    }
}
