/*
 * Presenter contract for the lobby image block, adding a call that loads a block by its id.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.image

import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModulePresenter

interface LobbyImagePresenter : BaseLobbyModulePresenter<LobbyImageView> {
    fun executeBlock(blockId: Long)
}
