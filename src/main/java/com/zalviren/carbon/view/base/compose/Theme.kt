/*
 * Wraps composable content in the shared FrameTheme.
 */
package com.zalviren.carbon.view.base.compose

import androidx.compose.runtime.Composable

@Composable
fun CarbonTheme(content: @Composable () -> Unit) {
    com.drarerex.frame.view.base.compose.FrameTheme(content)
}
