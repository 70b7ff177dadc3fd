package com.drarerex.frame.provider.widget

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * PagerSnapHelper for lists that show spanCount items per screen: a fling moves one screen
 * (spanCount items) and the list rests on the first item of a screen.
 *
 * @param reverseLayout whether the list is laid out from the end, as LinearLayoutManager's flag
 */
class PagerSnapWithSpanCountHelper(
    private val spanCount: Int,
    private val reverseLayout: Boolean
) : PagerSnapHelper() {

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val linearLayoutManager = layoutManager as? LinearLayoutManager
            ?: return super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        val itemCount = layoutManager.itemCount
        if (itemCount == 0) return RecyclerView.NO_POSITION
        val firstVisible = linearLayoutManager.findFirstVisibleItemPosition()
        if (firstVisible == RecyclerView.NO_POSITION) return RecyclerView.NO_POSITION
        val velocity = if (linearLayoutManager.canScrollHorizontally()) velocityX else velocityY
        var forward = velocity > 0
        if (reverseLayout) forward = !forward
        val currentPageStart = firstVisible - firstVisible % spanCount
        val target = if (forward) currentPageStart + spanCount else currentPageStart
        return target.coerceIn(0, itemCount - 1)
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        // The start edge of the target item is aligned with the list's padded start.
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = layoutManager.getDecoratedLeft(targetView) - layoutManager.paddingLeft
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = layoutManager.getDecoratedTop(targetView) - layoutManager.paddingTop
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val linearLayoutManager = layoutManager as? LinearLayoutManager
            ?: return super.findSnapView(layoutManager)
        val firstVisible = linearLayoutManager.findFirstVisibleItemPosition()
        if (firstVisible == RecyclerView.NO_POSITION) return null
        // Rests on the first item of whichever screen shows more of itself.
        val firstView = layoutManager.findViewByPosition(firstVisible) ?: return null
        val shownPart = if (layoutManager.canScrollHorizontally())
            (layoutManager.getDecoratedRight(firstView) - layoutManager.paddingLeft).toFloat() / layoutManager.getDecoratedMeasuredWidth(firstView)
        else
            (layoutManager.getDecoratedBottom(firstView) - layoutManager.paddingTop).toFloat() / layoutManager.getDecoratedMeasuredHeight(firstView)
        val pageStart = firstVisible - firstVisible % spanCount
        // Once more than half a screen of the page is scrolled out, the next page is nearer.
        val position = if (firstVisible - pageStart + 1f - shownPart <= spanCount / 2f) pageStart
        else (pageStart + spanCount).coerceAtMost(layoutManager.itemCount - 1)
        return layoutManager.findViewByPosition(position) ?: firstView
    }
}
