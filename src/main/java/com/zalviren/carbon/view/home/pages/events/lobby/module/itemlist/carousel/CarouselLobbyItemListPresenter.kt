/*
 * Presenter contract for the carousel list, adding nothing to the base one.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel

import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base.BaseLobbyItemListPresenter

interface CarouselLobbyItemListPresenter : BaseLobbyItemListPresenter
