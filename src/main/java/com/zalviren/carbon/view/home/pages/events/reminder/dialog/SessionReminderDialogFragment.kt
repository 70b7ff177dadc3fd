/*
 * Shows a dialog with one checkable ReminderButton per reminder option and reports the option the
 * user taps. The Builder collects the options, the current option and the listener, and build()
 * copies them onto the new fragment's fields. onViewCreated then adds the buttons to the
 * layoutReminderOptions container in list order. Each button's click calls the listener and then
 * dismisses the dialog.
 */
package com.zalviren.carbon.view.home.pages.events.reminder.dialog

import android.os.Bundle
import android.view.View
import android.widget.CheckedTextView
import android.widget.LinearLayout
import com.zalviren.carbon.R
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.widget.ReminderButton
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.FrameActivityManager
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragment
import com.drarerex.frame.view.fragment.dialog.SimpleDialogFragment

/**
 * One button per offered reminder option; the current option is checked. A tap hands the option to
 * the listener and closes the dialog.
 */
class SessionReminderDialogFragment : SimpleDialogFragment() {

    /**
     * Empty by default, so a dialog built without setReminderOptions shows no buttons.
     */
    private var reminderOptions: List<ReminderOption> = ArrayList()
    /**
     * Each option is compared with this by equality to decide which button starts checked. While
     * it is null no button is checked, because the options themselves are never null.
     */
    private var currentReminderOption: ReminderOption? = null
    /**
     * May be null, in which case a tap only closes the dialog.
     */
    private var reminderSelectionListener: ReminderSelectionListener? = null

    interface ReminderSelectionListener {
        fun onReminderSelect(reminderOption: ReminderOption)
    }

    /**
     * Fluent builder in which each setter stores its value and returns this. build() hands the
     * values to the fragment after the base builder has created it.
     */
    class Builder : BaseDialogFragment.CoreBuilder<Builder, SessionReminderDialogFragment>() {
        private var reminderOptions: List<ReminderOption> = ArrayList()
        private var currentReminderOption: ReminderOption? = null
        private var reminderSelectionListener: ReminderSelectionListener? = null

        override fun initClass(): Class<SessionReminderDialogFragment> {
            return SessionReminderDialogFragment::class.java
        }

        fun setReminderOptions(reminderOptions: List<ReminderOption>): Builder {
            this.reminderOptions = reminderOptions
            return this
        }

        fun currentReminderOption(currentReminderOption: ReminderOption): Builder {
            this.currentReminderOption = currentReminderOption
            return this
        }

        fun reminderSelectionListener(reminderSelectionListener: ReminderSelectionListener): Builder {
            this.reminderSelectionListener = reminderSelectionListener
            return this
        }

        /**
         * super.build() creates the fragment through initClass, and the three values are then
         * assigned to it. Setter calls made after build() reassign only the builder's fields, so
         * they do not change this fragment.
         */
        override fun build(): SessionReminderDialogFragment {
            val fragment = super.build()
            fragment.reminderOptions = reminderOptions
            fragment.currentReminderOption = currentReminderOption
            fragment.reminderSelectionListener = reminderSelectionListener
            return fragment
        }

        /**
         * Shows the dialog on the support fragment manager of the activity that
         * FrameActivityManager reports as current, tagged with the class's simple name. The !!
         * throws a NullPointerException when no current activity is known.
         */
        fun show(): SessionReminderDialogFragment {
            return show(FrameActivityManager.getInstance().currentActivity!!.supportFragmentManager,
                    SessionReminderDialogFragment::class.java.simpleName)
        }
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_session_reminder_dialog
    }

    /**
     * Example: for the options [NO_REMINDER, X] with current option X, this adds two buttons. The
     * first is labelled with the none text, the second with X's value in the minutes text, and
     * only the second is checked.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val container = view.findViewById<LinearLayout>(R.id.layoutReminderOptions)!!
        for (reminderOption in reminderOptions) {
            val reminderButton = ReminderButton(requireContext())
            // NO_REMINDER gets its own fixed label. Every other option formats its value into the
            // minutes string, so a value of 15 fills the minutes text with 15.
            reminderButton.findViewById<CheckedTextView>(R.id.label)!!.text =
                    if (reminderOption == ReminderOption.NO_REMINDER) ResourceHelper.getString(R.string.reminder_option_none)
                    else ResourceHelper.getFormattedString(R.string.reminder_option_minutes, reminderOption.value)
            reminderButton.isChecked = reminderOption == currentReminderOption
            // The listener runs before dismiss(). With a null listener, a tap still closes the
            // dialog.
            reminderButton.setOnClickListener {
                reminderSelectionListener?.onReminderSelect(reminderOption)
                dismiss()
            }
            container.addView(reminderButton)
        }
    }
}
