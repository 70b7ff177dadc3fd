package com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist

import com.zalviren.carbon.model.entity.LobbyBlockContent
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListPresenter

/**
 * Presenter of the lobby live stream list
 *
 */
interface LobbyLiveStreamListPresenter : BaseLobbyChildListPresenter<LobbyBlockContent, LobbyLiveStreamListView> {

    /////////////////////////////////////////////////
    ////////////////   Interface  ///////////////////
    /////////////////////////////////////////////////

    fun openBlockContentLiveStream(lobbyComponentId: Long?, content: LobbyBlockContent)
}
