package com.zalviren.carbon.provider.widget

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

/**
 * The segment is ignored, so every change waits 1000 ms and then runs 650 ms linearly, ending 1650
 * ms after it starts.
 */
internal object FontSizeAnimation : @Composable (Transition.Segment<Boolean>) -> FiniteAnimationSpec<Float> {
    @Composable
    override fun invoke(segment: Transition.Segment<Boolean>): FiniteAnimationSpec<Float> =
        tween(durationMillis = 650,
            delayMillis = 1000,
            easing = LinearEasing)
}
