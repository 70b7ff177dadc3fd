/*
 * Presenter contract for the description block, adding one call that loads the view state for a
 * block id.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.description

import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModulePresenter

interface LobbyDescriptionPresenter : BaseLobbyModulePresenter<LobbyDescriptionView> {
    fun initializeViewState(blockId: Long)
}
