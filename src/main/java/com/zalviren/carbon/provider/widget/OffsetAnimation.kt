package com.zalviren.carbon.provider.widget

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset

/**
 * Uses the same 1000 ms delay and 650 ms linear run as FontSizeAnimation, so both end 1650 ms
 * after a change in either direction.
 */
internal object OffsetAnimation : @Composable
(Transition.Segment<Boolean>) -> FiniteAnimationSpec<Offset> {
    @Composable
    override fun invoke(segment: Transition.Segment<Boolean>) =
        tween<Offset>(durationMillis = 650,
            delayMillis = 1000,
            easing = LinearEasing)
}
