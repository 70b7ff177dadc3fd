package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid

import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base.BaseLobbyItemListPresenter

/**
 * Presenter of the grid lobby item list
 *
 */
interface GridLobbyItemListPresenter : BaseLobbyItemListPresenter
