/*
 * Shorthand setters for a view's visibility: gone, invisible or visible.
 */
package com.drarerex.frame.extension

import android.view.View

fun View.hide() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.show() {
    visibility = View.VISIBLE
}
