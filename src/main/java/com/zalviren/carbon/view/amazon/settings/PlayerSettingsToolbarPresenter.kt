/*
 * Presenter contract for the player settings toolbar: on top of the base toolbar presenter, it
 * takes on and off switches for captions and Tts.
 */
package com.zalviren.carbon.view.amazon.settings

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface PlayerSettingsToolbarPresenter : BaseToolbarFragmentPresenter<PlayerSettingsToolbarView> {

    fun updateCaptionState(isEnabled: Boolean)

    fun updateTtsState(isEnabled: Boolean)
}
