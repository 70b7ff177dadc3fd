/*
 * Adapter for the rows of a lobby item list. Each holder is inflated from the item row layout and
 * gets its click handler once, when it is created. At bind time the holder receives the item found
 * at the bound position.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.adapter

import android.view.ViewGroup

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListAdapter
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListViewHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.utils.ListUtils

open class LobbyItemAdapter(private val itemClickListener: BaseRecyclerAdapter.ItemClickListener<Item>)
    : BaseLobbyChildListAdapter<Item>() {

    override fun initViewHolder(parent: ViewGroup, viewType: Int): LobbyItemViewHolder {
        val view = inflateHolderView(parent, R.layout.item_lobby_item_list)
        val holder = LobbyItemViewHolder(view)
        // Click wiring runs once per holder and is given the holder and the whole itemList rather
        // than one item, because no position is bound yet when the holder is created.
        ListUtils.setupItemClick(holder.itemView, holder, itemClickListener, itemList)
        return holder
    }

    override fun onBindViewHolder(holder: BaseLobbyChildListViewHolder<Item>, position: Int) {
        // The holder's onBind accepts a nullable Item, so the null case is handled there and not
        // here.
        holder.onBind(getItemAtPosition(position))
    }

}
