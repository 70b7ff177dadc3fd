package com.drarerex.frame.provider.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.doOnTextChanged

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * TextInputEditText that checks its text with a validator as the text changes and when it loses
 * focus, and shows the valid icon at the end of its layout when the check passes.
 */
class FrameTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : TextInputEditText(context, attrs, defStyleAttr) {

    private var validator: OnAsyncGetter<Boolean, String>? = null
    @DrawableRes
    private var validIconRes: Int = 0
    private var textInputLayout: TextInputLayout? = null

    fun setValidator(
        validator: OnAsyncGetter<Boolean, String>,
        @DrawableRes validIconRes: Int,
        textInputLayout: TextInputLayout
    ) {
        this.validator = validator
        this.validIconRes = validIconRes
        this.textInputLayout = textInputLayout
        doOnTextChanged { _, _, _, _ -> validate() }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (!focused) {
            validate()
        }
    }

    /**
     * @return the validator's answer for the current text, true when there is no validator
     */
    fun validate(): Boolean {
        val validator = validator ?: return true
        val valid = validator.onGet(text?.toString() ?: "") == true
        textInputLayout?.let {
            if (valid) {
                it.endIconMode = TextInputLayout.END_ICON_CUSTOM
                it.endIconDrawable = ContextCompat.getDrawable(context, validIconRes)
            } else {
                it.endIconDrawable = null
            }
        }
        return valid
    }
}
