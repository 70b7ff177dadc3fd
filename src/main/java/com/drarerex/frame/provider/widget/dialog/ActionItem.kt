package com.drarerex.frame.provider.widget.dialog

import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

/**
 * One button or row of a dialog or bottom sheet: its text, text color and click listener.
 */
class ActionItem {

    /**
     * Receives the text typed into a dialog's input field when the dialog is confirmed.
     */
    interface OnEditTextInputPostListener {
        fun OnEditTextInputPost(input: String)
    }

    @StringRes
    var titleRes: Int = 0
    @ColorRes
    var textColorRes: Int = 0
    var onClickListener: View.OnClickListener? = null
    var isDismissOnClick: Boolean = true
}
