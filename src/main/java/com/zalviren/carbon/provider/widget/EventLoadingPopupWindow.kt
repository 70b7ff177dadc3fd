package com.zalviren.carbon.provider.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.ProgressBar
import androidx.core.view.isVisible
import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.EventProgress
import com.drarerex.frame.provider.widget.OnAsyncSetter

/**
 * Shows the loading progress of an event below its anchor. Only a cancelable popup has the cancel
 * button, which reports true to cancelListener; closing is left to the owner.
 */
class EventLoadingPopupWindow private constructor(
    private val view: View,
    private val cancelListener: OnAsyncSetter<Void>,
    isCancelable: Boolean
) : PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    constructor(context: Context, cancelListener: OnAsyncSetter<Void>, isCancelable: Boolean) : this(
        LayoutInflater.from(context).inflate(R.layout.layout_event_loading_popup, null),
        cancelListener,
        isCancelable
    )

    private val progressBar: ProgressBar = view.requireViewById(R.id.progressEventLoading)

    /**
     * Progress may come from any thread; the bar is updated on the view's thread.
     */
    val onAsyncSetter: OnAsyncSetter<EventProgress> = object : OnAsyncSetter<EventProgress> {
        override fun onObjectResult(eventProgress: EventProgress) {
            view.post { setProgress(eventProgress) }
        }
    }

    init {
        isOutsideTouchable = false
        view.requireViewById<Button>(R.id.buttonEventLoadingCancel).apply {
            isVisible = isCancelable
            setOnClickListener { cancelListener.onBooleanResult(true) }
        }
    }

    private fun setProgress(eventProgress: EventProgress) {
        progressBar.max = eventProgress.total
        progressBar.progress = eventProgress.progress
    }

    fun close() {
        dismiss()
    }
}
