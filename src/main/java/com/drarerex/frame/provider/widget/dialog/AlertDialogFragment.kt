/*
 * Shows an alert dialog whose buttons are a vertical column of borderless Buttons, one per
 * ActionItem, set as the dialog's view. Builder collects the title, message and items, then copies
 * them into a new fragment in build(). These values live only in fields and not in arguments, so
 * they are lost when the system recreates the fragment.
 */
package com.drarerex.frame.provider.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat

/**
 * Alert dialog with a title, a message and any number of stacked buttons, made by Builder.
 */
class AlertDialogFragment : AppCompatDialogFragment() {

    private var title: String? = null
    private var message: String? = null
    /**
     * Null marks a fragment that was not made by Builder.build, and onCreate uses this to close
     * it.
     */
    private var actionItems: List<ActionItem>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listeners cannot be saved, so a fragment recreated by the system closes itself.
        if (actionItems == null) {
            // showsDialog is turned off first, so no dialog is created for a fragment that is
            // being removed.
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val buttonLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        actionItems?.forEach { item ->
            val button = Button(context, null, android.R.attr.borderlessButtonStyle)
            button.setText(item.titleRes)
            // A color of 0 means none was chosen, so the button keeps its themed color.
            if (item.textColorRes != 0) button.setTextColor(ContextCompat.getColor(context, item.textColorRes))
            button.setOnClickListener { view ->
                item.onClickListener?.onClick(view)
                if (item.isDismissOnClick) dismiss()
            }
            buttonLayout.addView(button, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ))
        }
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setView(buttonLayout)
            .create()
    }

    class Builder {
        private var cancelable = true
        private var title: String? = null
        private var message: String? = null
        private val actionItems = ArrayList<ActionItem>()
        /**
         * This is the button being set up. setButtonColor, setDismissOnClick and
         * setOnClickListener change it, and they do nothing when no newButton call is pending.
         */
        private var currentItem: ActionItem? = null

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        /**
         * Starts a button; its setters follow, and addButton adds it below the earlier ones.
         */
        fun newButton(@StringRes titleRes: Int): Builder {
            // Calling newButton again before addButton drops the unfinished button.
            currentItem = ActionItem().apply { this.titleRes = titleRes }
            return this
        }

        fun setButtonColor(@ColorRes colorRes: Int): Builder {
            currentItem?.textColorRes = colorRes
            return this
        }

        fun setDismissOnClick(dismissOnClick: Boolean): Builder {
            currentItem?.isDismissOnClick = dismissOnClick
            return this
        }

        fun setOnClickListener(onClickListener: View.OnClickListener?): Builder {
            currentItem?.onClickListener = onClickListener
            return this
        }

        fun addButton(): Builder {
            // The pending button is added at most once, because currentItem is cleared afterwards.
            currentItem?.let { actionItems.add(it) }
            currentItem = null
            return this
        }

        fun build(): AlertDialogFragment {
            return AlertDialogFragment().also {
                it.title = title
                it.message = message
                // The list is copied, so buttons added to the Builder later do not reach a
                // fragment that is already built. The ActionItem objects themselves are shared.
                it.actionItems = ArrayList(actionItems)
                it.isCancelable = cancelable
            }
        }
    }
}
