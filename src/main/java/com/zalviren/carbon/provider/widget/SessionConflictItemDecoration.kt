package com.zalviren.carbon.provider.widget

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a divider strip of the drawable's intrinsic height below each item, spanning the list's
 * width inside its horizontal padding.
 */
class SessionConflictItemDecoration(private val drawable: Drawable) :
    RecyclerView.ItemDecoration() {
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.adapter!!.itemCount
        // Counts adapter items but indexes attached children, so getChildAt returns null past the
        // on-screen ones and those are skipped.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            if (child != null) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The strip starts below the child's bottom margin.
                val top: Int = child.bottom + params.bottomMargin
                val bottom = top + drawable.intrinsicHeight
                drawable.setBounds(left, top, right, bottom)
                drawable.draw(canvas)
            }
        }
    }

}
