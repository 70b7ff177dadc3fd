/*
 * Dialog that asks for a code, titled for a community or for an event, and passes the trimmed code
 * to a listener when Join is pressed. The Builder copies the community flag and the listener onto
 * the fragment in build, and onViewCreated reads them to set the title and wire both buttons.
 * Empty input keeps the dialog open and shows an error. Otherwise the dialog is dismissed before
 * the listener runs.
 */
package com.zalviren.carbon.view.home.pages.events.eventcode.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.R2;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.view.fragment.dialog.SimpleDialogFragment;

/**
 * Asks for the code of an event (or community) with a single or many pass type and hands the
 * entered code to the join listener; the caller's presenter decides whether it is valid.
 */
public class EventCodeDialogFragment extends SimpleDialogFragment {

    @BindView(R2.id.textEventCodeTitle)
    protected TextView textEventCodeTitle;
    @BindView(R2.id.editEventCode)
    protected EditText editEventCode;
    @BindView(R2.id.buttonEventCodeJoin)
    protected Button buttonEventCodeJoin;
    @BindView(R2.id.buttonEventCodeCancel)
    protected Button buttonEventCodeCancel;

    /**
     * False unless the Builder set it, in which case the dialog shows the event title rather than
     * the community one.
     */
    private boolean isCommunity;
    /**
     * May be null, in which case Join only closes the dialog.
     */
    private JoinButtonListener joinButtonListener;

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_event_code;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textEventCodeTitle.setText(isCommunity ? R.string.event_code_title_community : R.string.event_code_title);
        // Because of the trim, "  AB12 " is passed as "AB12". Input of only spaces counts as
        // empty, so it shows the error instead of closing the dialog.
        buttonEventCodeJoin.setOnClickListener(v -> {
            String input = editEventCode.getText().toString().trim();
            if (input.isEmpty()) {
                editEventCode.setError(getString(R.string.event_code_empty_error));
                return;
            }
            // Dismissing first means the listener runs with the dialog already being closed, so
            // any follow-up UI it shows is not stacked under this dialog.
            dismiss();
            if (joinButtonListener != null) {
                joinButtonListener.onJoinClicked(input);
            }
        });
        buttonEventCodeCancel.setOnClickListener(v -> dismiss());
    }

    /**
     * Receives the code only when it is non-empty after trimming.
     */
    public interface JoinButtonListener {

        void onJoinClicked(String input);
    }

    /**
     * build writes both values straight into the fragment's private fields, which this nested
     * class can reach.
     */
    public static class Builder extends CoreBuilder<Builder, EventCodeDialogFragment> {

        private boolean isCommunity;
        private JoinButtonListener joinButtonListener;

        @Override
        protected Class<EventCodeDialogFragment> initClass() {
            return EventCodeDialogFragment.class;
        }

        @Override
        public EventCodeDialogFragment build() {
            EventCodeDialogFragment fragment = super.build();
            fragment.isCommunity = isCommunity;
            fragment.joinButtonListener = joinButtonListener;
            return fragment;
        }

        public Builder isCommunity(boolean isCommunity) {
            this.isCommunity = isCommunity;
            return this;
        }

        public Builder joinButtonListener(JoinButtonListener joinButtonListener) {
            this.joinButtonListener = joinButtonListener;
            return this;
        }

        /**
         * Shows the dialog over the activity the user sees.
         */
        public EventCodeDialogFragment show() {
            // Takes the current activity from FrameActivityManager and uses the class's simple
            // name as the fragment tag.
            return show(FrameActivityManager.getInstance().getCurrentActivity().getSupportFragmentManager(),
                    EventCodeDialogFragment.class.getSimpleName());
        }
    }
}
