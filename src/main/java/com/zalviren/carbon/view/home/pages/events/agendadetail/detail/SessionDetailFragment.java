/*
 * Shows one session's name, time range in the given timezone and overview, plus a button that adds
 * the session to or removes it from my agenda. postCreateView looks up the views. showSession
 * fills them whenever the parent or the presenter has a new copy; a call made before the views
 * exist only stores the session. A click passes the current session to the presenter. The
 * presenter marks the session as joining while its request runs and reports failures back here as
 * a dialog or a snackbar.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.view.fragment.BaseFragment;

import javax.inject.Inject;

/**
 * The session's time, overview and the button adding it to (or removing it from) my agenda.
 */
public class SessionDetailFragment extends BaseFragment<SessionDetailView, SessionDetailPresenter> implements SessionDetailView {

    @Inject
    SessionDetailPresenter presenter;

    @Inject
    OpenUriProvider openUriProvider;

    @Inject
    CarbonTelemetryListener telemetryListener;

    /**
     * Null until postCreateView runs; showSession uses textSessionName to tell whether the views
     * exist yet.
     */
    private TextView textSessionName;
    private TextView textSessionTime;
    private TextView textSessionOverview;
    private Button buttonSessionJoin;

    /**
     * Set by the Builder; it must be non-null before initDagger, which injects from it.
     */
    private AgendaDetailSubComponent agendaDetailSubComponent;
    private Session session;
    /**
     * Timezone id used to format both start and end time; it comes from the Builder.
     */
    private String timezone;
    private long eventId = -1;

    @Override
    protected SessionDetailView initBaseView() {
        return this;
    }

    @Override
    protected SessionDetailPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // Unlike the toolbar fragment, there is no lazy fallback here, so a Builder without the
        // subcomponent fails at injection.
        agendaDetailSubComponent.inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_session_detail;
    }

    @Override
    protected View postCreateView(View contentView) {
        textSessionName = contentView.findViewById(R.id.text_session_detail_name);
        textSessionTime = contentView.findViewById(R.id.text_session_detail_time);
        textSessionOverview = contentView.findViewById(R.id.text_session_detail_overview);
        buttonSessionJoin = contentView.findViewById(R.id.button_session_detail_join);
        // Reads the session field at click time, so the latest copy passed to showSession is used.
        // Passing null means no reminder option is sent.
        buttonSessionJoin.setOnClickListener(v -> presenter.updateJoinStatus(eventId, session, null));
        return super.postCreateView(contentView);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the session given by the Builder once the views exist, since any earlier
        // showSession call only stored it.
        showSession(session);
    }

    @Override
    public void showSession(Session session) {
        this.session = session;
        // Returns early both before postCreateView has bound the views and when there is no
        // session. In either case the session field has already been updated.
        if (textSessionName == null || session == null) {
            return;
        }
        textSessionName.setText(session.getName());
        // Produces the start as weekday, month, day and time, then " - " and only the end time,
        // for example "Tue, Mar 5, 9:00 AM - 10:30 AM". The end date is left out.
        textSessionTime.setText(DateHelper.formatDate(session.getStartTime(), "EEE, MMM d, h:mm aaa", timezone)
                + " - " + DateHelper.formatDate(session.getEndTime(), "h:mm aaa", timezone));
        textSessionOverview.setText(session.getOverview());
        // Meetings get no join button.
        buttonSessionJoin.setVisibility(session.isMeeting() ? View.GONE : View.VISIBLE);
        // Disabled while a join or leave request is in flight, so a second tap can't start another
        // request.
        buttonSessionJoin.setEnabled(!session.isJoining());
        // The label names the action a tap performs: remove when the session is already joined,
        // add otherwise.
        buttonSessionJoin.setText(SessionHelper.isJoined(session) ? R.string.remove_from_my_agenda : R.string.add_to_my_agenda);
    }

    @Override
    public void showSessionJoinErrorDialog(String title, String message) {
        // Uses the given title when it is non-empty, and a generic join-error string otherwise.
        dialogManager.showDialog(new AlertDialogBuilder()
                .setTitle(TextUtilsFrame.isNotEmpty(title) ? title : ResourceHelper.getString(R.string.session_join_error))
                .setMessage(message)
                .setPositiveButtonText(android.R.string.ok));
    }

    public static class Builder extends BaseFragment.CoreBuilder<Builder, SessionDetailFragment> {

        private AgendaDetailSubComponent agendaDetailSubComponent;
        private Session session;
        private String timezone;
        private long eventId = -1;

        @Override
        protected Class<SessionDetailFragment> initClass() {
            return SessionDetailFragment.class;
        }

        @Override
        public SessionDetailFragment build() {
            // Both flags are set before the base build runs, so the created fragment is made with
            // them.
            isInsider(true);
            isAnimationActive(false);
            SessionDetailFragment fragment = super.build();
            // The inputs are set directly on the instance returned by the base build, the same way
            // the toolbar fragment's Builder does it.
            fragment.agendaDetailSubComponent = agendaDetailSubComponent;
            fragment.session = session;
            fragment.timezone = timezone;
            fragment.eventId = eventId;
            return fragment;
        }

        public Builder agendaDetailSubComponent(AgendaDetailSubComponent agendaDetailSubComponent) {
            this.agendaDetailSubComponent = agendaDetailSubComponent;
            return this;
        }

        public Builder session(Session session) {
            this.session = session;
            return this;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }
    }
}
