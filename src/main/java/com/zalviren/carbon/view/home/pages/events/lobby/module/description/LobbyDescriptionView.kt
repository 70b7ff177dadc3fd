/*
 * Describes the contract and immutable state for a lobby description block: a ViewState is pushed
 * through updateViewState, either the shared DISABLED value or one made by buildViewState, which
 * sets isEnabled and turns a null picture URL or name into an empty string.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.description

import com.zalviren.carbon.model.entity.EventLocation
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModuleView

interface LobbyDescriptionView : BaseLobbyModuleView {

    fun updateViewState(viewState: ViewState)

    /**
     * Every field has a default, so DISABLED needs to name only isEnabled; text fields default to
     * empty strings and eventProgress to -1f rather than to null.
     */
    data class ViewState(
            val isEnabled: Boolean = false,
            val eventPictureUrl: String = "",
            val eventName: String = "",
            val eventDays: String = "",
            val eventProgress: Float = -1f,
            val eventLocation: EventLocation? = null,
            val isLocationVisible: Boolean = false,
            val isCommunity: Boolean = false,
            val description: String = ""
    ) {
        companion object {
            /**
             * Shared single instance; by data-class equality it also equals any other ViewState
             * built with only defaults.
             */
            val DISABLED = ViewState(isEnabled = false)

            /**
             * An enabled state with every field the description block shows.
             */
            fun buildViewState(
                    eventPictureUrl: String?,
                    eventName: String?,
                    eventDays: String,
                    eventProgress: Float,
                    eventLocation: EventLocation?,
                    isLocationVisible: Boolean,
                    isCommunity: Boolean,
                    description: String
            ) = ViewState(
                    isEnabled = true,
                    eventPictureUrl = eventPictureUrl ?: "",
                    eventName = eventName ?: "",
                    eventDays = eventDays,
                    eventProgress = eventProgress,
                    eventLocation = eventLocation,
                    isLocationVisible = isLocationVisible,
                    isCommunity = isCommunity,
                    description = description
            )
        }
    }
}
