package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid

import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base.BaseLobbyItemListView

/**
 * View of the grid lobby item list
 *
 */
interface GridLobbyItemListView : BaseLobbyItemListView
