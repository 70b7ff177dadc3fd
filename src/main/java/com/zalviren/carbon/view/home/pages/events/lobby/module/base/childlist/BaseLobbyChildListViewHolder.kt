package com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist

import android.view.View
import com.zalviren.carbon.model.entity.LobbyBlockChildItem
import com.drarerex.frame.provider.adapter.viewholder.BaseRecyclerViewHolder

/** A base view holder class for [BasePaginatedListFragment] used in lobby block's component. */
abstract class BaseLobbyChildListViewHolder<ChildType : LobbyBlockChildItem>(itemView: View) :
    BaseRecyclerViewHolder(itemView) {

    protected val TAG: String = javaClass.simpleName

    /**
     * Does nothing by default. Subclasses override it to fill the item view from the child.
     */
    open fun onBind(item: ChildType?) {
        // For override only.
    }
}
