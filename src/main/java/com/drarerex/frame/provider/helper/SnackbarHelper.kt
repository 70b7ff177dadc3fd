package com.drarerex.frame.provider.helper

import android.graphics.Color
import android.view.View

import com.drarerex.frame.provider.manager.FrameActivityManager
import com.google.android.material.snackbar.Snackbar

/**
 * Snackbars on the current activity's content view, for callers that hold no view.
 */
object SnackbarHelper {

    private const val TAG = "SnackbarHelper"

    /**
     * @param duration how long it stays, in milliseconds
     * @param isError error snackbars get a red background
     */
    @JvmStatic
    fun show(message: String?, duration: Long, isError: Boolean) {
        val activity = FrameActivityManager.getInstance().currentActivity
        if (activity == null) {
            Logger.d(TAG, "show: no current activity for message = [$message]")
            return
        }
        val contentView = activity.findViewById<View>(android.R.id.content)!!
        val snackbar = Snackbar.make(contentView, message ?: "", duration.toInt())
        if (isError) {
            snackbar.view.setBackgroundColor(Color.RED)
        }
        snackbar.show()
    }
}
