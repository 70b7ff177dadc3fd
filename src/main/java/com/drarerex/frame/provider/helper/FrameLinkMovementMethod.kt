/*
 * Makes ClickableSpans in a TextView respond to touch and leaves all other touches to standard
 * scrolling. A touch down on a span selects that span's range, and a touch up runs its onClick;
 * both consume the event. A touch elsewhere, or any other action, falls through to
 * Touch.onTouchEvent. The selection is placed at the end of the text on initialize and when focus
 * arrives. One shared instance is handed out from the companion and created on first request under
 * a lock.
 */
package com.drarerex.frame.provider.helper

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.Touch
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class FrameLinkMovementMethod : LinkMovementMethod() {
    companion object {
        /**
         * Lazily created shared instance; reads and writes go through the synchronized companion
         * methods.
         */
        private var instance: FrameLinkMovementMethod? = null

        @Synchronized
        private fun createIfAbsent(): FrameLinkMovementMethod? {
            if (instance == null) {
                instance = FrameLinkMovementMethod()
            }
            return instance
        }

        @JvmStatic
        @Synchronized
        fun getOrCreate(): FrameLinkMovementMethod = createIfAbsent() ?: FrameLinkMovementMethod()

        @JvmStatic
        fun getInstance(): FrameLinkMovementMethod = getOrCreate()
    }

    override fun initialize(
        widget: TextView,
        text: Spannable
    ) {
        Selection.setSelection(
            text,
            text.length
        )
    }

    override fun onTakeFocus(
        view: TextView,
        text: Spannable,
        dir: Int
    ) {
        // When dir shares a bit with FOCUS_DOWN, the selection moves to the end only if the view
        // has no layout yet; from any other direction it always moves there.
        if ((dir and View.FOCUS_DOWN) != 0) {
            if (view.layout == null) {
                Selection.setSelection(
                    text,
                    text.length
                )
            }
        } else {
            Selection.setSelection(
                text,
                text.length
            )
        }
    }

    override fun canSelectArbitrarily(): Boolean = true

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean =
        (event.action).let { action ->
            when (action) {
                // Touch coordinates are shifted by padding and scroll into layout space, then
                // mapped to a line and a character offset. Example: a tap at x 120 with left
                // padding 20 and scrollX 0 is looked up at horizontal position 100.
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_UP -> event.x.toInt().let { clickedX ->
                    event.y.toInt().let { clickedY ->
                        (clickedX - widget.totalPaddingLeft
                            + widget.scrollX).let { convertedClickedX ->
                            (clickedY - widget.totalPaddingTop
                                + widget.scrollY).let { convertedClickedY ->
                                widget.layout.let { layout ->
                                    layout.getOffsetForHorizontal(
                                        layout.getLineForVertical(convertedClickedY),
                                        convertedClickedX.toFloat(),
                                    ).let { offset ->
                                        buffer.getSpans(
                                            offset,
                                            offset,
                                            ClickableSpan::class.java,
                                        ).let { clickableSpanList ->
                                            if (clickableSpanList.isNotEmpty()) {
                                                (clickableSpanList[0]).also { firstLink ->
                                                    when (action) {
                                                        // When several spans cover the offset, only the
                                                        // first returned by getSpans is used.
                                                        MotionEvent.ACTION_UP -> firstLink.onClick(widget)
                                                        MotionEvent.ACTION_DOWN -> Selection.setSelection(
                                                            buffer,
                                                            buffer.getSpanStart(firstLink),
                                                            buffer.getSpanEnd(firstLink),
                                                        )
                                                    }
                                                }
                                                // This non-local return ends onTouchEvent with true
                                                // and skips the Touch fallback below.
                                                return true
                                            } else {
                                                // A miss yields false, so the trailing check hands
                                                // the event to Touch for scrolling.
                                                false
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                else -> false
            }
        }.let { processingResolved ->
            processingResolved || Touch.onTouchEvent(widget, buffer, event)
        }
}
