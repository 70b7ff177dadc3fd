/*
 * A FrameLayout that offers every touch event to an optional callback before normal dispatch. When
 * the callback returns true, the event is consumed and the children never see it. When it returns
 * false, or no callback is set, normal dispatch runs.
 */
package com.drarerex.frame.view.helper

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class TouchConsumerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var callback: TouchConsumeCallback? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // With no callback the comparison is false, so the event falls through to normal dispatch.
        if (callback?.dispatchTouchEvent(ev) == true) return true
        return super.dispatchTouchEvent(ev)
    }

    @Synchronized
    fun setTouchConsumeCallback(touchConsumeCallback: TouchConsumeCallback) {
        callback = touchConsumeCallback
    }

    interface TouchConsumeCallback {

        /**
         * Called to process touch screen events.
         * @param ev TouchEvent
         * @return true to consume
         */
        fun dispatchTouchEvent(ev: MotionEvent): Boolean

    }
}
