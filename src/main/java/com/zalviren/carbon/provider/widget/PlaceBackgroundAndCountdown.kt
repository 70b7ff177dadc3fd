/*
 * Placement lambda that stacks an optional background and a countdown at the layout's origin.
 */
package com.zalviren.carbon.provider.widget

import androidx.compose.ui.layout.Placeable

internal class PlaceBackgroundAndCountdown(
    private val animationBackground: Placeable?,
    private val countdownView: Placeable,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            // Placed first so that the countdown, placed later, draws over it; skipped when null.
            animationBackground?.let { it.placeRelative(x = 0, y = 0) }
            countdownView.placeRelative(0, 0)
        }
    }
}
