package com.drarerex.frame.provider.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred

import com.drarerex.frame.R

/**
 * Clicking toggles between the trimmed and the full text; the trimmed form is shown first.
 */
@StabilityInferred(parameters = 0)
class ExpandableTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    companion object

    var originalText: CharSequence? = null
        private set

    /**
     * Reads the trimLength attribute, defaulting to 200 characters. The TypedArray is recycled
     * before the value is returned.
     */
    var trimLength: Int = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView).run {
        val res = getInt(R.styleable.ExpandableTextView_trimLength, 200)
        recycle()
        res
    }
        set(value) {
            field = value
            // Rebuilds the trimmed copy from the stored full text so a new limit takes effect at
            // once.
            trimmedText = ellipsize(originalText)
            updateDisplayedText()
        }

    private var trimmedText: CharSequence? = null
    private var bufferType: TextView.BufferType? = null

    // When true, the trimmed text is shown; a click toggles it.
    private var expanded: Boolean = true

    // Holds the buffer type of a setText call made by the base constructor. A lateinit has no
    // initializer, so the value is kept while the property initializers above run.
    private lateinit var constructorBufferType: TextView.BufferType
    private var initialized: Boolean = false

    init {
        setOnClickListener(::toggleExpanded)
        initialized = true
        if (::constructorBufferType.isInitialized) {
            setText(text, constructorBufferType)
        }
    }

    private fun toggleExpanded(view: View) {
        expanded = !expanded
        updateDisplayedText()
    }

    private fun ellipsize(text: CharSequence?): CharSequence? {
        return if (text != null && text.length > trimLength)
            // The end index is exclusive, so trimLength + 1 characters are kept. With trimLength
            // 200, 201 characters are kept and '…' is appended. This range is valid because length
            // > trimLength.
            SpannableStringBuilder(text, 0, trimLength + 1).append('…')
        else
            text
    }

    private fun updateDisplayedText() {
        // Calls super so the overridden setText does not replace originalText with the trimmed
        // copy.
        super.setText(getDisplayableText(), bufferType)
    }

    private fun getDisplayableText(): CharSequence? {
        return if (expanded) trimmedText else originalText
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        if (!initialized) {
            // The base constructor calls this before the properties are set up; the init block
            // stores this text once they are.
            constructorBufferType = type
            super.setText(text, type)
            return
        }
        originalText = text
        trimmedText = ellipsize(text)
        bufferType = type
        updateDisplayedText()
    }
}
