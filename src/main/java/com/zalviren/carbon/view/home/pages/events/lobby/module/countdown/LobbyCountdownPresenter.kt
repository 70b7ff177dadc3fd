/*
 * Presenter contract for the countdown block, adding one call that loads a block's countdown state
 * by id.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.countdown

import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModulePresenter

interface LobbyCountdownPresenter : BaseLobbyModulePresenter<LobbyCountdownView> {
    
    fun initializeViewState(blockId: Long)
}
