/*
 * Contract the lobby child list fragment calls: loading a block by id, loading its children,
 * handling block errors and driving the paginated list.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist

import com.zalviren.carbon.model.entity.LobbyBlock
import com.zalviren.carbon.model.entity.LobbyBlockChildItem
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

/** A base presenter class for [BasePaginatedListFragmentPresenter] used in lobby block's component. */
interface BaseLobbyChildListPresenter<ChildType : LobbyBlockChildItem, ViewType : BaseLobbyChildListView<ChildType>> :
    BaseListFragmentPresenter<ChildType, ViewType> {
    fun executeBlock(blockId: Long?)

    fun executeBlockChildList(block: LobbyBlock)

    /**
     * Defaults to false; only the null-id path passes true.
     */
    fun onBlockError(showGenericError: Boolean = false)

    fun activityBackPressDelayed()

    fun initItemList()

    fun refresh()

    fun executePaginatedList()

    fun getPageCount(): Int
}
