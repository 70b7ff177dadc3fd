/*
 * Keeps one checked flag for the layout, adds state_checked to its drawable state while the flag
 * is set, and copies the flag down the view tree. performClick toggles the flag before the normal
 * click handling runs, so click listeners already see the new state.
 */
package com.drarerex.frame.provider.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * ConstraintLayout with a checked state. The state is passed on to every Checkable child, and a
 * click toggles it.
 */
open class CheckedConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Checkable {

    private var checked = false

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        // Setting the current value again returns at once, so neither a drawable refresh nor a
        // walk of the children happens.
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
            setCheckedChildren(this, checked)
        }
    }

    override fun toggle() {
        isChecked = !checked
    }

    override fun performClick(): Boolean {
        toggle()
        return super.performClick()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so that merging state_checked cannot overflow the array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    private fun setCheckedChildren(viewGroup: ViewGroup, checked: Boolean) {
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            // A Checkable child takes the flag and the walk stops there, leaving views inside it
            // to that child; only non-Checkable groups are searched further.
            if (child is Checkable) {
                child.isChecked = checked
            } else if (child is ViewGroup) {
                setCheckedChildren(child, checked)
            }
        }
    }

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }
}
