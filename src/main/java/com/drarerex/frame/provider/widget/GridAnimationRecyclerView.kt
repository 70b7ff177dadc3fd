/*
 * Lets a grid layout animation run on a RecyclerView: when an adapter is set and the layout
 * manager is a GridLayoutManager, each child's animation parameters get the grid's column count,
 * row count and the child's own row and column; otherwise the base RecyclerView behaviour applies.
 */
package com.drarerex.frame.provider.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.GridLayoutAnimationController
import android.view.animation.LayoutAnimationController

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 0)
class GridAnimationRecyclerView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : RecyclerView(context, attrs, defStyleAttr) {

    // Gives each child its grid row and column so grid layout animations work with a GridLayoutManager.
    override fun attachLayoutAnimationParameters(
        child: View,
        params: ViewGroup.LayoutParams,
        index: Int,
        count: Int
    ) {
        val layoutManager = this.layoutManager
        if (adapter != null && layoutManager is GridLayoutManager) {
            var animationParams: LayoutAnimationController.AnimationParameters? =
                params.layoutAnimationParameters
            // Created once per child's layout params and reused on later layout passes.
            if (animationParams == null) {
                animationParams = GridLayoutAnimationController.AnimationParameters()
                params.layoutAnimationParameters = animationParams
            }

            // Parameters of a non-grid kind already on the child are left untouched.
            if (animationParams is GridLayoutAnimationController.AnimationParameters) {
                animationParams.index = index
                animationParams.count = count

                val columns = layoutManager.spanCount
                animationParams.columnsCount = columns
                // Rounded up: 6 items in 3 columns give 2 rows, 7 items give 3 rows.
                animationParams.rowsCount = (count + columns - 1) / columns

                // Positions are counted back from the last item, so the final row is full and a
                // short row sits at the top, right-aligned: with 7 items in 3 columns, index 6 is
                // row 2 column 2, index 4 is row 2 column 0, and index 0 is row 0 column 2.
                val invertedIndex = count - 1 - index
                animationParams.column = columns - 1 - invertedIndex % columns
                animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns
            }
        } else {
            super.attachLayoutAnimationParameters(child, params, index, count)
        }
    }
}
