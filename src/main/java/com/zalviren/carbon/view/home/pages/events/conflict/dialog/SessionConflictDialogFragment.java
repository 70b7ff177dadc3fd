/*
 * Dialog that lists the conflicting sessions under a title and a description, with one text row
 * per session and an OK button that dismisses it. Builder collects the title, description, session
 * list and timezone, and build copies them into the new fragment's fields. onViewCreated then
 * reads those fields to fill the bound views. show attaches the built dialog to the current
 * activity's fragment manager.
 */
package com.zalviren.carbon.view.home.pages.events.conflict.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.R2;
import com.zalviren.carbon.model.entity.ConflictedSession;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.view.fragment.dialog.SimpleDialogFragment;

import java.util.ArrayList;

/**
 * Tells the user a session could not be joined because it overlaps the listed sessions, each with
 * its name and time range in the event's timezone.
 */
public class SessionConflictDialogFragment extends SimpleDialogFragment {

    @BindView(R2.id.textSessionConflictTitle)
    protected TextView textSessionConflictTitle;
    @BindView(R2.id.textSessionConflictDescription)
    protected TextView textSessionConflictDescription;
    @BindView(R2.id.layoutSessionConflictList)
    protected LinearLayout layoutSessionConflictList;
    @BindView(R2.id.buttonSessionConflictOk)
    protected Button buttonSessionConflictOk;

    /**
     * Set only by Builder.build; onViewCreated reads these fields each time the view is made.
     */
    private String title;
    private String description;
    /**
     * Empty by default, so a dialog built without a list shows no rows.
     */
    private ArrayList<ConflictedSession> sessionList = new ArrayList<>();
    private String timezone;

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_session_conflict;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textSessionConflictTitle.setText(title);
        textSessionConflictDescription.setText(description);
        // Clearing first keeps exactly one row per entry of sessionList.
        layoutSessionConflictList.removeAllViews();
        for (ConflictedSession session : sessionList) {
            TextView textSession = new TextView(requireContext());
            // Each row shows the session name, then on a second line its start-to-end range
            // formatted for timezone.
            textSession.setText(session.getName() + "\n"
                    + DateHelper.formatDateRange(session.getStartTime(), session.getEndTime(), timezone));
            layoutSessionConflictList.addView(textSession);
        }
        // OK only closes the dialog and reports nothing back.
        buttonSessionConflictOk.setOnClickListener(v -> dismiss());
    }

    /**
     * Fluent builder: every setter returns the same builder, and build hands the values over after
     * the base builder has made the fragment.
     */
    public static class Builder extends CoreBuilder<Builder, SessionConflictDialogFragment> {

        private String title;
        private String description;
        private ArrayList<ConflictedSession> sessionList = new ArrayList<>();
        private String timezone;

        @Override
        protected Class<SessionConflictDialogFragment> initClass() {
            return SessionConflictDialogFragment.class;
        }

        @Override
        public SessionConflictDialogFragment build() {
            SessionConflictDialogFragment fragment = super.build();
            fragment.title = title;
            fragment.description = description;
            // The fragment keeps the caller's list object itself, not a copy of it.
            fragment.sessionList = sessionList;
            fragment.timezone = timezone;
            return fragment;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setSessionList(ArrayList<ConflictedSession> sessionList) {
            this.sessionList = sessionList;
            return this;
        }

        public Builder setTimezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        /**
         * Shows the dialog over the activity the user sees.
         */
        public SessionConflictDialogFragment show() {
            // The dialog is registered under the class's simple name as its tag.
            return show(FrameActivityManager.getInstance().getCurrentActivity().getSupportFragmentManager(),
                    SessionConflictDialogFragment.class.getSimpleName());
        }
    }
}
