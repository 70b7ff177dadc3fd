/*
 * Each call turns one toolbar switch into an event carrying the new state, sent through the event
 * bus shared by BasePresenterImpl. The presenter keeps no state of its own.
 */
package com.zalviren.carbon.view.amazon.settings

import com.zalviren.carbon.model.event.UpdateCaptionStateEvent
import com.zalviren.carbon.model.event.UpdateTtsStateEvent
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl

/**
 * The switches are posted on the event bus, where the player screen's presenter applies them.
 */
class PlayerSettingsToolbarPresenterImpl :
    BaseToolbarFragmentPresenterImpl<PlayerSettingsToolbarView>(),
    PlayerSettingsToolbarPresenter {

    @Synchronized
    override fun updateCaptionState(isEnabled: Boolean) {
        BasePresenterImpl.eventBusManager.post(UpdateCaptionStateEvent(isEnabled))
    }

    @Synchronized
    override fun updateTtsState(isEnabled: Boolean) {
        BasePresenterImpl.eventBusManager.post(UpdateTtsStateEvent(isEnabled))
    }
}
