/*
 * Extends a WebView to report its scrolling and the direction of touch gestures to one optional
 * OnScrollChangedCallback. The scroll, over-scroll and nested-scroll overrides let the base class
 * run first and then forward the same arguments. onTouchEvent lets the base WebView handle every
 * event, then compares later move or up points against the recorded down point, so ACTION_DOWN
 * must start a gesture for the distances to mean anything. The base handler's result is always
 * what is returned.
 */
package com.drarerex.frame.provider.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView

import androidx.compose.runtime.internal.StabilityInferred

import com.drarerex.frame.provider.helper.Logger

import kotlin.math.abs

@StabilityInferred(parameters = 0)
class FrameWebView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : WebView(context, attrs, defStyleAttr) {

    companion object

    interface OnScrollChangedCallback {
        fun onScrolled(l: Int, t: Int, oldl: Int, oldt: Int)
        fun onOverScrolled2(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean)
        fun onNestedScroll(
            target: View,
            dxConsumed: Int,
            dyConsumed: Int,
            dxUnconsumed: Int,
            dyUnconsumed: Int
        )

        fun onSwipe(direction: Direction)
    }

    /**
     * When null, events are still handled by the WebView but reported to no one.
     */
    var onScrollChangedCallback: OnScrollChangedCallback? = null

    /**
     * Position of the latest ACTION_DOWN, kept until the next one, so every distance in a gesture
     * is measured from it.
     */
    private var downX: Float = 0.toFloat()
    private var downY: Float = 0.toFloat()
    private var upX: Float = 0.toFloat()
    private var upY: Float = 0.toFloat()
    private var lastX: Float = 0f
    private var lastY: Float = 0f

    enum class Direction {
        UP, DOWN, CANCEL, TOP, BOTTOM, LEFT, RIGHT
    }

    override fun computeVerticalScrollRange(): Int {
        return super.computeVerticalScrollRange()
    }

    override fun computeVerticalScrollOffset(): Int {
        return super.computeVerticalScrollOffset()
    }

    override fun computeVerticalScrollExtent(): Int {
        return super.computeVerticalScrollExtent()
    }

    override fun computeScroll() {
        super.computeScroll()
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
        onScrollChangedCallback?.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        onScrollChangedCallback?.onOverScrolled2(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollChangedCallback?.onScrolled(l, t, oldl, oldt)
    }

    /**
     * Distances are start minus current, so a finger moving right or down gives a negative value:
     * down at x=100 then x=150 gives distanceX=-50 and RIGHT; down at y=300 then y=200 gives
     * distanceY=100 and TOP. Any distance above 1 pixel counts.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val rValue = super.onTouchEvent(event)
        when (event.action) {
            // Fires on every move event past the threshold, possibly both a horizontal and a
            // vertical direction for one event, so a listener can receive the same direction many
            // times per gesture.
            MotionEvent.ACTION_MOVE -> {
                lastX = event.x
                lastY = event.y

                val max = 1.0f
                val a = -1F
                val b = 1F

                val distanceX = downX - lastX
                val distanceY = downY - lastY

                if (abs(distanceX) > max) {
                    if (distanceX < a) {
                        onScrollChangedCallback?.onSwipe(Direction.RIGHT)
                    }
                    if (distanceX > b) {
                        onScrollChangedCallback?.onSwipe(Direction.LEFT)
                    }
                }
                else {
                    logSwipeDistance(distanceX)
                }

                if (abs(distanceY) > max) {
                    if (distanceY < a) {
                        onScrollChangedCallback?.onSwipe(Direction.BOTTOM)
                    }
                    if (distanceY > b) {
                        onScrollChangedCallback?.onSwipe(Direction.TOP)
                    }
                }
                else {
                    logSwipeDistance(distanceY)
                }
            }

            // Reports at most one direction: horizontal is checked first and returns, so a
            // diagonal lift gives only LEFT or RIGHT.
            MotionEvent.ACTION_UP -> {
                upX = event.x
                upY = event.y

                val max = 1.0f
                val a = -1F
                val b = 1F
                val distanceX = downX - upX
                val distanceY = downY - upY

                if (abs(distanceX) > max) {
                    if (distanceX < a) {
                        onScrollChangedCallback?.onSwipe(Direction.RIGHT)
                        return rValue
                    }
                    if (distanceX > b) {
                        onScrollChangedCallback?.onSwipe(Direction.LEFT)
                        return rValue
                    }
                } else {
                    logSwipeDistance(distanceX)
                }

                if (abs(distanceY) > max) {
                    if (distanceY < a) {
                        onScrollChangedCallback?.onSwipe(Direction.BOTTOM)
                        return rValue
                    } else if (distanceY > b) {
                        onScrollChangedCallback?.onSwipe(Direction.TOP)
                        return rValue
                    }
                }
                else {
                    logSwipeDistance(distanceX)

                    // Reached only when neither distance exceeds 1 pixel, so a touch without
                    // movement is treated as a click before UP is reported.
                    performClick()
                }
                // UP is sent only after such a tap; every swipe has already returned above.
                onScrollChangedCallback?.onSwipe(Direction.UP)

            }
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y

                // DOWN is reported on each new touch, before any direction for that gesture.
                onScrollChangedCallback?.onSwipe(Direction.DOWN)

            }
            MotionEvent.ACTION_CANCEL -> {
                onScrollChangedCallback?.onSwipe(Direction.CANCEL)

            }
        }
        return rValue
    }

    /**
     * Called when a distance is 1 pixel or less, too short to count as a swipe on that axis.
     */
    private fun logSwipeDistance(inputValue: Float) {
        Logger.debug(
            "FrameWebView",
            "Swipe was only " + abs(inputValue) + " long, need at least 1"
        )
    }
}
