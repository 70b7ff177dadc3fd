/*
 * Switches between the layout's own children and state views for loading, load more, no data and
 * error. setViewState hides or shows the content children and makes at most one state view
 * visible. State views are held in stateViews by state, and that map is what sets them apart from
 * content children. Text, icon, progress tint and retry listener are kept in fields so views
 * created later pick them up, while setters also push changes into views already created.
 */
package com.drarerex.frame.view.helper

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.drarerex.frame.R

/**
 * Shows its own children as content, or one of the state views over them: loading, load more
 * (a progress over the visible content), no data and error. The error view's retry button calls
 * the retry listener.
 */
@StabilityInferred(parameters = 0)
class MultiStateFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * One of the VIEW_STATE_* values. Starts in the content state.
     */
    private var currentViewState = VIEW_STATE_CONTENT

    /**
     * While false the load more overlay takes the touches, so the content under it can't be
     * clicked.
     */
    var backgroundClickable = false
        set(value) {
            field = value
            // Only a load more view that already exists is updated; one inflated later gets the
            // flag when setViewState enters that state.
            stateViews.get(VIEW_STATE_LOAD_MORE)?.isClickable = !value
        }

    /**
     * Maps each VIEW_STATE_* value to its state view; children absent from this map are treated as
     * content by setViewState.
     */
    private val stateViews = SparseArray<View>()

    private var retryListener: OnRetryListener? = null

    private var currentNoDataText: String = context.getString(R.string.frame_view_msfl_no_data)

    @DrawableRes
    private var noDataIconRes = R.drawable.frame_view_msfl_no_data_icon

    private var currentErrorText: String = context.getString(R.string.frame_view_msfl_error)

    @ColorRes
    private var progressBarColorResId = -1

    fun getViewState(): Int = currentViewState

    fun setViewState(state: Int) {
        currentViewState = state
        // CONTENT never creates a view; other known states inflate their default on first use, and
        // an unknown state yields null, which hides every state view.
        val stateView = if (state == VIEW_STATE_CONTENT) null else getStateView(state)
        // The load more state keeps the content visible under its progress.
        val contentVisible = state == VIEW_STATE_CONTENT || state == VIEW_STATE_LOAD_MORE
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            // indexOfValue compares by identity, so a child counts as content exactly when it was
            // never stored as a state view; content goes INVISIBLE rather than GONE, keeping its
            // place in layout.
            if (stateViews.indexOfValue(child) < 0) {
                child.visibility = if (contentVisible) View.VISIBLE else View.INVISIBLE
            }
        }
        for (index in 0 until stateViews.size()) {
            val view = stateViews.valueAt(index)
            // Example: switching from ERROR to NO_DATA sets the error view GONE and the no data
            // view VISIBLE; each state view is either shown or GONE.
            view.visibility = if (view == stateView) View.VISIBLE else View.GONE
        }
        if (state == VIEW_STATE_LOAD_MORE) {
            // Reapplied on each entry because the load more view may have just been inflated by
            // getStateView, which does not set its clickability.
            stateView?.isClickable = !backgroundClickable
        }
    }

    /**
     * Uses the given view for the state in place of the default one.
     */
    fun setStateView(view: View, state: Int) {
        // A previous view for the state, default or custom, is detached first, so only one view
        // per state stays in the layout.
        stateViews.get(state)?.let { removeView(it) }
        stateViews.put(state, view)
        // A replacement for the state on screen shows at once; otherwise it stays hidden until
        // setViewState picks it.
        view.visibility = if (state == currentViewState && state != VIEW_STATE_CONTENT) View.VISIBLE else View.GONE
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setRetryListener(retryListener: OnRetryListener?) {
        this.retryListener = retryListener
    }

    fun getNoDataText(): String = currentNoDataText

    fun setNoDataText(@StringRes noDataTextRes: Int) {
        setNoDataText(context.getString(noDataTextRes))
    }

    fun setNoDataText(noDataText: String) {
        currentNoDataText = noDataText
        stateViews.get(VIEW_STATE_NO_DATA)?.findViewById<TextView>(R.id.frame_view_msfl_no_data_text)?.text = noDataText
    }

    /**
     * -1 shows no icon.
     */
    fun setNoDataIcon(@DrawableRes noDataIconRes: Int) {
        this.noDataIconRes = noDataIconRes
        stateViews.get(VIEW_STATE_NO_DATA)?.findViewById<ImageView>(R.id.frame_view_msfl_no_data_icon)?.let { bindIcon(it) }
    }

    fun setErrorText(@StringRes errorTextRes: Int) {
        setErrorText(context.getString(errorTextRes))
    }

    fun setErrorText(errorText: String) {
        currentErrorText = errorText
        stateViews.get(VIEW_STATE_ERROR)?.findViewById<TextView>(R.id.frame_view_msfl_error_text)?.text = errorText
    }

    /**
     * Tints the progress of the loading and load more views; -1 keeps the theme's colour.
     */
    fun setProgressBarColorResId(@ColorRes progressBarColorResId: Int) {
        this.progressBarColorResId = progressBarColorResId
        stateViews.get(VIEW_STATE_LOADING)?.findViewById<ProgressBar>(R.id.frame_view_msfl_progress)?.let { bindProgressBar(it) }
        stateViews.get(VIEW_STATE_LOAD_MORE)?.findViewById<ProgressBar>(R.id.frame_view_msfl_progress)?.let { bindProgressBar(it) }
    }

    /**
     * Default state views are inflated on first use.
     */
    private fun getStateView(state: Int): View? {
        stateViews.get(state)?.let { return it }
        val layoutRes = when (state) {
            // Both progress states share one layout; they differ only in that LOADING blocks
            // touches and LOAD_MORE follows backgroundClickable.
            VIEW_STATE_LOADING, VIEW_STATE_LOAD_MORE -> R.layout.frame_view_msfl_loading
            VIEW_STATE_NO_DATA -> R.layout.frame_view_msfl_no_data
            VIEW_STATE_ERROR -> R.layout.frame_view_msfl_error
            else -> return null
        }
        // Inflated with this as parent for its layout params but not attached; addView below
        // attaches it after stateViews is updated.
        val view = LayoutInflater.from(context).inflate(layoutRes, this, false)
        when (state) {
            VIEW_STATE_NO_DATA -> {
                view.findViewById<TextView>(R.id.frame_view_msfl_no_data_text)?.text = currentNoDataText
                view.findViewById<ImageView>(R.id.frame_view_msfl_no_data_icon)?.let { bindIcon(it) }
            }
            VIEW_STATE_ERROR -> {
                view.findViewById<TextView>(R.id.frame_view_msfl_error_text)?.text = currentErrorText
                // The listener is read at click time, so setRetryListener takes effect even after
                // the error view exists.
                view.findViewById<View>(R.id.frame_view_msfl_retry)?.setOnClickListener {
                    retryListener?.onRetry()
                }
            }
            // A clickable overlay consumes touches, so content under the loading view can't be
            // used.
            VIEW_STATE_LOADING -> view.isClickable = true
        }
        if (state == VIEW_STATE_LOADING || state == VIEW_STATE_LOAD_MORE) {
            view.findViewById<ProgressBar>(R.id.frame_view_msfl_progress)?.let { bindProgressBar(it) }
        }
        stateViews.put(state, view)
        addView(view)
        return view
    }

    private fun bindProgressBar(progressBar: ProgressBar) {
        if (progressBarColorResId != -1) {
            // Applies only when a tint was set; -1 leaves whatever tint the progress bar already
            // has.
            progressBar.indeterminateTintList = ContextCompat.getColorStateList(context, progressBarColorResId)
        }
    }

    private fun bindIcon(imageView: ImageView) {
        if (noDataIconRes == -1) {
            imageView.visibility = View.GONE
        } else {
            imageView.setImageResource(noDataIconRes)
            imageView.visibility = View.VISIBLE
        }
    }

    interface OnRetryListener {
        fun onRetry()
    }

    companion object {
        /**
         * The states are plain ints; setViewState accepts any int, and a value not listed here
         * hides the content and every state view.
         */
        const val VIEW_STATE_CONTENT = 0
        const val VIEW_STATE_ERROR = 1
        const val VIEW_STATE_LOADING = 2
        const val VIEW_STATE_LOAD_MORE = 3
        const val VIEW_STATE_NO_DATA = 4
    }
}
