/*
 * Hosts the form for proposing a meeting to one chat participant. The Builder hands in the Dagger
 * subcomponent, conversation id and target user id. initDagger injects the presenter, and
 * onViewCreated asks it for defaults, which arrive through setupView to fill the name, time zone
 * and duration. The duration row opens a time picker directly, while the start-time row goes
 * through the presenter's date and time dialogs and returns via setDateAndTime. The propose menu
 * action validates the fields and passes them to the presenter, which navigates back once the
 * request completes.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.meeting;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.chat.ChatSubComponent;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarFragment;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

public class RequestMeetingFragment extends BaseToolbarFragment<RequestMeetingView, RequestMeetingPresenter>
        implements RequestMeetingView {

    /**
     * These identify the invited user and the conversation. The Builder sets them, and they are
     * passed unchanged to the presenter.
     */
    private long targetId;
    private ChatSubComponent chatSubComponent;
    private String conversationId;

    /**
     * Form state. Name and location are re-read from the EditTexts on propose, and timezone and
     * the default duration come from setupView. Duration is in milliseconds, and startTime stays 0
     * until setDateAndTime stores a picked value.
     */
    private String name;
    private String timezone;
    private long startTime;
    private long duration;
    private String location;

    @Inject
    protected RequestMeetingPresenter presenter;

    @BindView(R.id.multi_state_frame_layout)
    protected MultiStateFrameLayout multiStateFrameLayout;

    @BindView(R.id.relative_start_time)
    protected RelativeLayout relativeStartTime;

    @BindView(R.id.relative_duration)
    protected RelativeLayout relativeDuration;

    @BindView(R.id.edit_name)
    protected EditText editName;

    @BindView(R.id.text_start_time)
    protected TextView textStartTime;

    @BindView(R.id.text_duration)
    protected TextView textDuration;

    @BindView(R.id.edit_location)
    protected EditText editMeetingLocation;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_propose_meeting;
    }

    @Override
    protected RequestMeetingView initBaseView() {
        return this;
    }

    @Override
    protected RequestMeetingPresenter initPresenter() {
        // Returns the injected field, so the result is null unless initDagger has already run.
        return presenter;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // The subcomponent comes from the Builder, or from ConversationListToolbarFragment when
        // none was supplied.
        getChatSubComponent().inject(this);
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected String initToolbarTitle() {
        return ResourceHelper.getString(R.string.propose_meeting_title);
    }

    @Override
    protected int initToolbarMenuResId() {
        return R.menu.menu_propose_meeting;
    }

    @Override
    protected int initNavigationIconRes() {
        // Also sets the back button's accessibility label, so toolbar must already exist when the
        // base class asks for the icon.
        toolbar.setNavigationContentDescription(R.string.accessibility_back);
        return R.drawable.ic_arrow_back;
    }

    @Override
    public void onDestroyView() {
        // Dismisses any soft keyboard opened by the name or location fields before the view is
        // torn down.
        KeyboardUtils.hideKeyboard(getBaseActivity());

        super.onDestroyView();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_propose) {
            Logger.debug(TAG, "onMenuItemClick: action_propose has been clicked");

            KeyboardUtils.hideKeyboard(getBaseActivity());

            // The text fields are read only at submit time, so user edits replace the default name
            // stored by setupView.
            name = editName.getText().toString();
            location = editMeetingLocation.getText().toString();
            // durationMillis holds whole minutes: the millisecond duration divided by 60,000. The
            // default 900,000 gives 15, and anything under a minute gives 0.
            long durationMillis = duration / (60 * 1000);

            // Checks run in a fixed order: name, duration, start time, then location. Only the
            // first failing check shows a snackbar, and the presenter is called only when none of
            // the four fails.
            if (!TextUtilsFrame.isNotEmpty(name)) {
                showSnackbarError(R.string.meeting_error_name);
            } else if (durationMillis < 1) {
                showSnackbarError(R.string.meeting_error_duration);
            } else if (startTime < 1) {
                showSnackbarError(R.string.meeting_error_start_time);
            } else if (!TextUtilsFrame.isNotEmpty(location)) {
                showSnackbarError(R.string.meeting_error_location);
            } else {
                presenter.proposeMeeting(
                        targetId,
                        conversationId,
                        name,
                        startTime,
                        durationMillis,
                        location,
                        timezone);
            }

            // Returning true marks the propose item as handled whether or not validation passed.
            return true;
        }

        return super.onMenuItemClick(item);
    }

    @Override
    public void onNavigationClick() {
        super.onNavigationClick();

        // After the base handling, this pops back. The presenter also calls this method after a
        // successful proposal, which closes the form.
        activityBackPress();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter answers synchronously through setupView or onErrorState, and setupView
        // writes to the bound views. That is why defaults are requested only after the view
        // exists.
        presenter.executeProposeMeeting(targetId, conversationId);
    }

    private ChatSubComponent getChatSubComponent() {
        // Lazy fallback, used when the Builder passed no subcomponent.
        if (chatSubComponent == null) {
            chatSubComponent = ConversationListToolbarFragment.getChatSubComponent();
        }

        return chatSubComponent;
    }

    protected void setChatSubComponent(ChatSubComponent chatSubComponent) {
        this.chatSubComponent = chatSubComponent;
    }

    protected void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    protected void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public void setupView(String defaultMeetingName, String timezone, long defaultDuration) {
        Logger.debug(TAG, "setupView() called with: defaultMeetingName = [" + defaultMeetingName + "], timezone = [" + timezone + "], defaultDuration = [" + defaultDuration + "]");

        // Storing the defaults means a submit without edits still has a duration, and it keeps the
        // time zone that setDateAndTime formats with.
        this.name = defaultMeetingName;
        this.timezone = timezone;
        this.duration = defaultDuration;

        editName.setText(this.name);

        textDuration.setText(DateHelper.formatDuration(duration));

        relativeDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.debug(TAG, "onClick() called with: v = [" + view + "]");

                // the picked hours and minutes are used as the meeting length
                new TimePickerDialog(getBaseActivity(),
                        (timePicker, selectedHours, selectedMinutes) -> {
                            // For example, 1 h 30 min gives 3,600,000 + 1,800,000 = 5,400,000 ms.
                            // The dialog opens at 0:15 in 24-hour mode, matching the 15-minute
                            // default.
                            duration = selectedHours * (60L * 60 * 1000) + selectedMinutes * (60L * 1000);
                            textDuration.setText(DateHelper.formatDuration(duration));
                        }, 0, 15, true)
                        .show();
            }
        });

        relativeStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The start time is picked through the presenter, which reports back via
                // setDateAndTime.
                presenter.openDateTimeDialog(dialogManager);
            }
        });
        onContentState();
    }

    @Override
    public void setDateAndTime(long resultTime) {
        Logger.debug(TAG, "setDateAndTime() called with: resultTime = [" + resultTime + "]");

        // Formats with the timezone stored by setupView, so this relies on setupView having run
        // first.
        this.startTime = resultTime;
        String date = DateHelper.formatDate(startTime, "EEE, MMM d, yyyy, h:mm aaa", timezone);
        textStartTime.setText(date);
    }

    public static class Builder extends BaseFragment.CoreBuilder<Builder, RequestMeetingFragment> {

        private long targetId;
        private ChatSubComponent chatSubComponent;
        private String conversationId;

        public Builder chatSubComponent(ChatSubComponent chatSubComponent) {
            this.chatSubComponent = chatSubComponent;
            return this;
        }

        public Builder targetId(long targetId) {
            this.targetId = targetId;
            return this;
        }

        public Builder conversationId(String conversationId) {
            this.conversationId = conversationId;
            return this;
        }

        @Override
        public RequestMeetingFragment build() {
            // The three values are applied directly to the instance returned by the base builder,
            // after it has been created.
            RequestMeetingFragment fragment = super.build();
            fragment.setChatSubComponent(chatSubComponent);
            fragment.setConversationId(conversationId);
            fragment.setTargetId(targetId);

            return fragment;
        }

        @Override
        protected Class<RequestMeetingFragment> initClass() {
            return RequestMeetingFragment.class;
        }
    }
}
