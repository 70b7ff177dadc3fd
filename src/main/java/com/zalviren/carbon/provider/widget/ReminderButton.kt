/*
 * Builds a checkable reminder button from an inflated layout and applies an optional icon and
 * label text from XML attributes. When an icon is given, it is set on the icon view, show() is
 * called on it and the label uses the small text size. Without an icon, the label uses the regular
 * size. The background and the colour state lists for the icon tint and the label text are applied
 * last, so the colours can change with the view's state.
 */
package com.zalviren.carbon.provider.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.CheckedTextView
import com.zalviren.carbon.R
import com.drarerex.frame.extension.show
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.CheckedConstraintLayout
import com.drarerex.frame.provider.widget.CheckedImageView

class ReminderButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : CheckedConstraintLayout(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.layout_reminder_button, this)
        context.theme.obtainStyledAttributes(attrs, R.styleable.ReminderButton, 0, 0).apply {
            // getDrawable returns null when the attribute is absent, which sends control to the
            // elvis branch that sets the regular size.
            this.getDrawable(R.styleable.ReminderButton_icon)?.let {
                findViewById<CheckedImageView>(R.id.icon)!!.apply {
                    setImageDrawable(it)
                    show()
                }
                findViewById<CheckedTextView>(R.id.label)!!.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    this@ReminderButton.resources.getDimension(R.dimen.text_size_small)
                )
            } ?: findViewById<CheckedTextView>(R.id.label)!!.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                this@ReminderButton.resources.getDimension(R.dimen.text_size_regular)
            )
            findViewById<CheckedTextView>(R.id.label)!!.text = getText(R.styleable.ReminderButton_android_text)
            // The typed array is recycled only after its last read, the label text just above.
            recycle()
        }
        background = ResourceHelper.getDrawable(R.drawable.bg_reminder_item)
        findViewById<CheckedImageView>(R.id.icon)!!.imageTintList = ResourceHelper.getColorStateList(R.color.reminder_item_color)
        findViewById<CheckedTextView>(R.id.label)!!.setTextColor(ResourceHelper.getColorStateList(R.color.reminder_item_color))
    }
}
