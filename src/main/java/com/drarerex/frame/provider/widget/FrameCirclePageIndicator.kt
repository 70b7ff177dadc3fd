/*
 * Draws one dot per page of a RecyclerView grid and fills the dot of the current page. The page
 * count is recomputed from the adapter on every measure and draw. A scroll listener on the
 * attached list tracks the current page and redraws only when the page changes. Until
 * setRecyclerView is called, nothing is drawn and the width is only the padding.
 */
package com.drarerex.frame.provider.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.ceil

/**
 * Row of dots for a horizontally paged RecyclerView grid: one dot per page of
 * spanCount × pageColumn items, the current page filled.
 */
class FrameCirclePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val radius = 4 * resources.displayMetrics.density
    private val spacing = 8 * resources.displayMetrics.density
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.DKGRAY
    }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density
        color = Color.DKGRAY
    }

    private var recyclerView: RecyclerView? = null
    private var pageColumn = 1
    private var currentPage = 0

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val width = recyclerView.width
            if (width > 0) {
                // The page whose start is nearest to the scroll position.
                val page = (recyclerView.computeHorizontalScrollOffset() + width / 2) / width
                if (page != currentPage) {
                    currentPage = page
                    invalidate()
                }
            }
        }
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        // The listener is removed from any earlier list first, so the indicator never follows two
        // lists.
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
        currentPage = 0
        requestLayout()
        invalidate()
    }

    fun setPageColumn(pageColumn: Int) {
        this.pageColumn = pageColumn
        requestLayout()
        invalidate()
    }

    private fun getPageCount(): Int {
        val recyclerView = recyclerView ?: return 0
        val itemCount = recyclerView.adapter?.itemCount ?: return 0
        val spanCount = (recyclerView.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        // Example: 10 items with spanCount 2 and pageColumn 3 make 6 items per page, so ceil(10 /
        // 6) = 2 dots. A layout manager that is not a GridLayoutManager counts as one span.
        return ceil(itemCount / (spanCount * pageColumn).toDouble()).toInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = getPageCount()
        // The width fits count dots plus the gaps between them. coerceAtLeast keeps zero pages
        // from producing a negative gap.
        val desiredWidth = (paddingLeft + paddingRight + count * 2 * radius + (count - 1).coerceAtLeast(0) * spacing).toInt()
        // The stroke width is added on both sides so the outlined dots keep room for their stroke.
        val desiredHeight = (paddingTop + paddingBottom + 2 * radius + 2 * strokePaint.strokeWidth).toInt()
        setMeasuredDimension(
            resolveSize(desiredWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = getPageCount()
        if (count == 0) return
        val totalWidth = count * 2 * radius + (count - 1) * spacing
        // The row of dots is centred horizontally, and cx starts at the centre of the first dot.
        var cx = (width - totalWidth) / 2 + radius
        val cy = height / 2f
        for (i in 0 until count) {
            canvas.drawCircle(cx, cy, radius, if (i == currentPage) fillPaint else strokePaint)
            cx += 2 * radius + spacing
        }
    }
}
