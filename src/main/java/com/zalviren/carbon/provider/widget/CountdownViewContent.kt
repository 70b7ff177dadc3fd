package com.zalviren.carbon.provider.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * Passes the State itself, so its value is read inside CountdownMainView, not here.
 */
internal class CountdownViewContent(private val remainingTimeState: State<RemainingTime>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CountdownMainView(remainingTimeState)
    }
}
