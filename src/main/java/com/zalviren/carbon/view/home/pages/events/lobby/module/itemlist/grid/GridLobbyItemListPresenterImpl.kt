package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid

import androidx.compose.runtime.internal.StabilityInferred
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base.BaseLobbyItemListPresenterImpl

/**
 * Presenter implementation of the grid lobby item list
 *
 */
@StabilityInferred(parameters = 0)
class GridLobbyItemListPresenterImpl(eventInteractor: EventInteractor) : BaseLobbyItemListPresenterImpl(eventInteractor), GridLobbyItemListPresenter
