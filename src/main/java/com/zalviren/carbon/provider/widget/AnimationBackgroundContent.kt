package com.zalviren.carbon.provider.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.layout.SubcomposeMeasureScope

internal class AnimationBackgroundContent(
    private val remainingTimeState: State<RemainingTime>,
    private val subcomposeScope: SubcomposeMeasureScope,
    private val height: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Fireworks play only once no time remains; the pixel height is converted to dp with this
        // scope's density.
        FireworksAnimation(
            isPlaying = remainingTimeState.value.isZero(),
            with(subcomposeScope) { height.toDp() },
        )
    }
}
