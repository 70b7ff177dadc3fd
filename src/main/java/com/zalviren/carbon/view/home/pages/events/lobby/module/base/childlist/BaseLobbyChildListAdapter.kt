package com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist

import com.zalviren.carbon.model.entity.LobbyBlockChildItem
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter

/** A base adapter class for [BasePaginatedListFragment] used in lobby block's component. */
abstract class BaseLobbyChildListAdapter<ChildType : LobbyBlockChildItem> :
    BaseRecyclerAdapter<ChildType, BaseLobbyChildListViewHolder<ChildType>>()
