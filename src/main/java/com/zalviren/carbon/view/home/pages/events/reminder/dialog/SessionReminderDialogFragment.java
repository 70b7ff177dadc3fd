package com.zalviren.carbon.view.home.pages.events.reminder.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.R2;
import com.zalviren.carbon.provider.enums.ReminderOption;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.view.fragment.dialog.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick a reminder for a session among the given options (the current one checked)
 * and reports the pick to the listener when confirmed.
 */
public class SessionReminderDialogFragment extends SimpleDialogFragment {

    @BindView(R2.id.radioGroupReminder)
    protected RadioGroup radioGroupReminder;
    @BindView(R2.id.buttonReminderSave)
    protected Button buttonReminderSave;

    private List<ReminderOption> reminderOptions = new ArrayList<>();
    private ReminderOption currentReminderOption;
    private ReminderSelectionListener reminderSelectionListener;

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_session_reminder;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        radioGroupReminder.removeAllViews();
        for (int i = 0; i < reminderOptions.size(); i++) {
            ReminderOption reminderOption = reminderOptions.get(i);
            RadioButton radioButton = new RadioButton(requireContext());
            radioButton.setId(View.generateViewId());
            radioButton.setTag(reminderOption);
            radioButton.setText(getReminderText(reminderOption));
            radioGroupReminder.addView(radioButton);
            if (reminderOption == currentReminderOption || (currentReminderOption == null && i == 0)) {
                radioGroupReminder.check(radioButton.getId());
            }
        }
        buttonReminderSave.setOnClickListener(v -> {
            View checked = radioGroupReminder.findViewById(radioGroupReminder.getCheckedRadioButtonId());
            dismiss();
            if (checked != null && reminderSelectionListener != null) {
                reminderSelectionListener.onReminderSelect((ReminderOption) checked.getTag());
            }
        });
    }

    private String getReminderText(ReminderOption reminderOption) {
        if (reminderOption == ReminderOption.NO_REMINDER) {
            return getString(R.string.reminder_option_none);
        }
        return getString(R.string.reminder_option_minutes, reminderOption.getValue());
    }

    public interface ReminderSelectionListener {

        void onReminderSelect(ReminderOption reminderOption);
    }

    public static class Builder extends CoreBuilder<Builder, SessionReminderDialogFragment> {

        private List<ReminderOption> reminderOptions = new ArrayList<>();
        private ReminderOption currentReminderOption;
        private ReminderSelectionListener reminderSelectionListener;

        @Override
        protected Class<SessionReminderDialogFragment> initClass() {
            return SessionReminderDialogFragment.class;
        }

        @Override
        public SessionReminderDialogFragment build() {
            SessionReminderDialogFragment fragment = super.build();
            fragment.reminderOptions = reminderOptions;
            fragment.currentReminderOption = currentReminderOption;
            fragment.reminderSelectionListener = reminderSelectionListener;
            return fragment;
        }

        public Builder setReminderOptions(List<ReminderOption> reminderOptions) {
            this.reminderOptions = reminderOptions;
            return this;
        }

        public Builder currentReminderOption(ReminderOption currentReminderOption) {
            this.currentReminderOption = currentReminderOption;
            return this;
        }

        public Builder reminderSelectionListener(ReminderSelectionListener reminderSelectionListener) {
            this.reminderSelectionListener = reminderSelectionListener;
            return this;
        }

        /**
         * Shows the dialog over the activity the user sees.
         */
        public SessionReminderDialogFragment show() {
            return show(FrameActivityManager.getInstance().getCurrentActivity().getSupportFragmentManager(),
                    SessionReminderDialogFragment.class.getSimpleName());
        }
    }
}
