package com.drarerex.frame.provider.widget

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * BottomNavigationView whose badges are addressed by the menu item's index.
 */
class FrameBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BottomNavigationView(context, attrs) {

    /**
     * Shows a dot badge on the item at index.
     */
    fun showBadge(index: Int) {
        getOrCreateBadge(menu.getItem(index).itemId).isVisible = true
    }

    fun hideBadge(index: Int) {
        removeBadge(menu.getItem(index).itemId)
    }
}
