/*
 * View contract for the player settings toolbar; it adds nothing to the base toolbar view.
 */
package com.zalviren.carbon.view.amazon.settings

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface PlayerSettingsToolbarView : BaseToolbarFragmentView
