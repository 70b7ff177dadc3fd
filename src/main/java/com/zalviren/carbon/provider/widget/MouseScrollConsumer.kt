package com.zalviren.carbon.provider.widget

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType

// Consumes the mouse scroll events before the system or children controls this.
internal suspend fun AwaitPointerEventScope.consumeMouseScroll() {
    while (true) {
        // The Initial pass sees events before children do, so consuming here keeps scrolls from
        // reaching them.
        val pointerEvent = awaitPointerEvent(pass = PointerEventPass.Initial)
        when (pointerEvent.type) {
            // Other event types pass through unconsumed.
            PointerEventType.Scroll -> pointerEvent.changes.forEach { it.consume() }
        }
    }
}
