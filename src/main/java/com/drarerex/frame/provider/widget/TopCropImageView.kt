/*
 * Shows an image scaled to cover its padded area with no offset, so any excess is cut from the
 * right or bottom. The MATRIX scale type set at construction makes the view draw through its image
 * matrix, which is recomputed before each frame change and after each layout.
 */
package com.drarerex.frame.provider.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class TopCropImageView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        setScaleType(ImageView.ScaleType.MATRIX)
    }

    // Scales the drawable to cover the view while keeping it anchored at the top-left.
    private fun applyTopCropMatrix() {
        val drawable = drawable ?: return
        val matrix = getImageMatrix()
        val viewWidth = width - paddingLeft - paddingRight
        val viewHeight = height - paddingTop - paddingBottom
        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight
        val widthRatio = viewWidth / drawableWidth.toFloat()
        val heightRatio = viewHeight / drawableHeight.toFloat()
        // Compares aspect ratios without dividing: a drawable relatively wider than the view
        // scales by height, otherwise by width. A 50x50 image in a 100x200 view gives 10000 > 5000
        // and scale 4, so it is drawn 200x200 and the right 100 pixels are cut.
        val sc = when {
            drawableWidth * viewHeight > drawableHeight * viewWidth -> heightRatio
            else -> widthRatio
        }
        matrix.setScale(sc, sc)
        setImageMatrix(matrix)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        applyTopCropMatrix()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        applyTopCropMatrix()
        return super.setFrame(l, t, r, b)
    }
}
