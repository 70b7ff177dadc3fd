package com.zalviren.carbon.provider.widget

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.SizeTransform

@OptIn(ExperimentalAnimationApi::class)
internal object CounterItemContentTransform : (AnimatedContentScope<Int>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentScope<Int>): ContentTransform =
        with(scope) {
            // clip = false lets outgoing and incoming digits draw outside the bounds while the
            // size animates over 500 ms.
            movingDownWithFadeOutAnimation(500) using SizeTransform(clip = false)
        }
}
