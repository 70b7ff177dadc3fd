package com.drarerex.frame.view.base.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The frame's theme for Compose content: the material defaults.
 */
@Composable
fun FrameTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
