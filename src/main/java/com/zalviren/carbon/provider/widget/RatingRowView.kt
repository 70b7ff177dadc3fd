/*
 * Inflates a rating row, binds its views with ButterKnife and hosts a Compose rating display that
 * reads a mutable state. Callers set the rating, the count text and the display's visibility
 * through the setters. The click listener is kept in a field and is fired only by taps on the
 * inner rate view.
 */
package com.zalviren.carbon.provider.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import butterknife.BindView
import butterknife.ButterKnife
import com.zalviren.carbon.R
import com.zalviren.carbon.R2
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.ComposeRatingView
import kotlin.math.min

/**
 * This class represents a rating row view.
 */
class RatingRowView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyle2: Int = 0
) : RelativeLayout(context, attrs, defStyle, defStyle2) {

    @BindView(R2.id.relativeRateView)
    internal lateinit var relativeRateView: View
    @BindView(R2.id.textRatingCount)
    internal lateinit var textRatingCount: TextView
    @BindView(R2.id.composeRatingContainer)
    internal lateinit var composeRatingContainer: ComposeView

    protected val TAG = javaClass.simpleName
    private var onClickListener: OnClickListener? = null
    /**
     * The composition reads this state, so each setRating call updates the displayed rating
     * without rebuilding the view.
     */
    private val ratingState = mutableStateOf(0f)

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_rating_row_view, this)
        ButterKnife.bind(this, view)
        composeRatingContainer.setContent {
            // Reading ratingState.value inside the composition makes it redraw whenever the value
            // changes.
            ComposeRatingView(ratingState.value, 5, 0.25f)
        }
        relativeRateView.setOnClickListener {
            onClickListener?.onClick(it)
        }
    }

    /**
     * The listener is only stored, not attached to the row itself, so taps outside
     * relativeRateView do nothing.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        this.onClickListener = onClickListener
    }

    fun setRating(rating: Float) {
        Logger.debug(TAG, "setRating() called with: rating = [$rating]")
        // Only the upper end is capped: 7.3 becomes 5, while 3.5 and negative values pass through
        // unchanged.
        ratingState.value = min(rating, 5f)
    }

    fun setRatingBarEnabled(enabled: Boolean) {
        Logger.debug(TAG, "setRatingBarEnabled() called with: enabled = [$enabled]")
        composeRatingContainer.isVisible = enabled
    }

    fun setRatingCount(ratingCount: Int) {
        Logger.debug(TAG, "setRatingCount() called with: ratingCount = [$ratingCount]")
        // ratingCount is passed twice, once to choose the plural form and once as the format
        // argument.
        textRatingCount.text = ResourceHelper.getQuantityString(R.plurals.rating, ratingCount, ratingCount)
    }
}
