/*
 * Extends the happening-now presenter with a setter that gives it the lobby block id.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow

import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentPresenter

interface LobbyHappeningNowPresenter : HappeningNowFragmentPresenter {
    fun initLobbyBlockId(blockId: Long)
}
