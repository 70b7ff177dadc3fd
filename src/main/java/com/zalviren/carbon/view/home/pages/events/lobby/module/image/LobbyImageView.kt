/*
 * View contract for the lobby image block: it receives a single state holding the image URL and a
 * cover-image flag.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.image

import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModuleView

interface LobbyImageView : BaseLobbyModuleView {
    fun updateViewState(viewState: ViewState)

    data class ViewState(
        val imageUrl: String,
        val isCoverImage: Boolean
    ) {
        companion object {
            /**
             * Fallback state with an empty URL and the non-cover layout, used whenever loading
             * fails.
             */
            val NO_IMAGE: ViewState =
                ViewState(
                    imageUrl = "",
                    isCoverImage = false
                )
        }
    }
}
