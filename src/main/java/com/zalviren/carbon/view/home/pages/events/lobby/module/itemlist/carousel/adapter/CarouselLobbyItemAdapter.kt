/*
 * Inflates carousel item layouts and forces each item's width so two fit across the screen. The
 * width is the display width minus the attached recycler's start and end padding, halved. It is
 * computed at the first bind and reused for every later bind.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.adapter

import android.view.ViewGroup

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListViewHolder
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.adapter.LobbyItemAdapter
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.adapter.LobbyItemViewHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.WindowHelper

class CarouselLobbyItemAdapter(private val itemClickListener: BaseRecyclerAdapter.ItemClickListener<Item>) : LobbyItemAdapter(itemClickListener) {

    /**
     * Null until the first bind; setting it back to null makes the next bind measure again.
     */
    var itemWidth: Int? = null

    // half of the screen width minus the recycler's horizontal padding, so two items fit side by side
    private val calculateItemWidth: Int
        get() {
            val padding = attachedRecyclerView.paddingStart + attachedRecyclerView.paddingEnd
            // For example, a 1080 px display with 48 px padding on each side gives (1080 - 96) / 2
            // = 492 px; integer division drops any odd pixel.
            return (WindowHelper.getDisplayWidth() - padding) / 2
        }

    override fun initViewHolder(parent: ViewGroup, viewType: Int): LobbyItemViewHolder {
        val holder = LobbyItemViewHolder(inflateHolderView(parent, R.layout.item_lobby_item_list_carousel))
        ListUtils.setupItemClick(holder.itemView, holder, itemClickListener, itemList)
        return holder
    }

    override fun onBindViewHolder(holder: BaseLobbyChildListViewHolder<Item>, position: Int) {
        val item = getItemAtPosition(position)
        if (itemWidth == null) {
            itemWidth = calculateItemWidth
        }
        if (itemWidth != null) {
            val params = holder.itemView.layoutParams
            params.width = itemWidth!!
            // Reassigning layoutParams makes the view apply the new width.
            holder.itemView.layoutParams = params
        }
        holder.onBind(item)
    }
}
