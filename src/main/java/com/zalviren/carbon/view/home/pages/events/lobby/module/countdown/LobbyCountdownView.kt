/*
 * Defines the countdown block's view contract and its immutable state, where an enabled flag and
 * the remaining milliseconds drive what the fragment renders.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.countdown

import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModuleView

interface LobbyCountdownView : BaseLobbyModuleView {
    
    fun updateViewState(viewState: ViewState)
    
    data class ViewState(
            val isEnabled: Boolean = false,
            val remainingMillis: Long = 0L
    ) {
        companion object {
            /**
             * Disabled with zero time left; the presenter uses it both as its default result and
             * on error.
             */
            val DISABLED = ViewState()
        }
    }
}
