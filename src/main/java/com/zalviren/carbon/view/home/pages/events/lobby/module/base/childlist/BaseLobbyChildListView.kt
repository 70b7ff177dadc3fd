/*
 * Callbacks the presenter uses on a lobby child list: setting the block title, checking summary
 * mode, signalling completion, removing the block and showing a snackbar from a string resource.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist

import androidx.annotation.StringRes
import com.zalviren.carbon.model.entity.LobbyBlockChildItem
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentView

/** A base view class for [BasePaginatedListFragmentView] used in lobby block's component. */
interface BaseLobbyChildListView<ChildType : LobbyBlockChildItem> :
    com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentView<ChildType> {
    fun setBlockName(name: String)

    fun isSummaryView(): Boolean

    fun onBlockLoadedCompletely()

    fun removeBlockItself()

    fun showSnackbarError(@StringRes messageRes: Int)
}
