/*
 * Shows a session detail screen: the session's name in the toolbar, and two child fragments below
 * for the session detail and its participants. The Builder supplies the session, timezone and
 * event id, and they are passed on to both children. This fragment and both children share one
 * detail subcomponent, which is created lazily. When the view is created, the presenter is asked
 * to refresh the session. Each copy it delivers comes back through setSession, which updates the
 * title and the detail child.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.SessionParticipantsFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;

import javax.inject.Inject;

/**
 * Session detail screen: the session's name in the toolbar and its detail below.
 */
public class AgendaDetailToolbarFragment extends BaseToolbarFragment<AgendaDetailToolbarView, AgendaDetailToolbarPresenter> implements AgendaDetailToolbarView {

    @Inject
    AgendaDetailToolbarPresenter presenter;

    @Inject
    CarbonTelemetryListener telemetry;

    /**
     * Parent of the detail subcomponent; the Builder may set it, and otherwise it is created from
     * the event landing subcomponent on first use.
     */
    private AgendaSubComponent agendaSubComponent;
    /**
     * Created once and reused, so the toolbar, detail and participants fragments are all injected
     * from the same subcomponent.
     */
    private AgendaDetailSubComponent agendaDetailSubComponent;

    private Session session;
    private String timezone;
    /**
     * -1 until the Builder sets a real event id; it is passed unchanged to the children and the
     * presenter.
     */
    private long eventId = -1;

    private SessionDetailFragment sessionDetailFragment;

    /**
     * Lazily builds the chain landing → agenda → agenda detail. A later call returns the cached
     * instance, even if agendaSubComponent changes afterwards.
     */
    private AgendaDetailSubComponent getAgendaDetailSubComponent() {
        if (agendaDetailSubComponent == null) {
            if (agendaSubComponent == null) {
                // Only reached when the Builder gave no agenda subcomponent, so this depends on
                // the event landing subcomponent already being available.
                agendaSubComponent = EventLandingFragment.getEventLandingSubComponent().createAgendaSubComponent(new AgendaModule());
            }
            agendaDetailSubComponent = agendaSubComponent.createAgendaDetailSubComponent(new AgendaDetailModule());
        }
        return agendaDetailSubComponent;
    }

    @Override
    protected AgendaDetailToolbarView initBaseView() {
        return this;
    }

    @Override
    protected AgendaDetailToolbarPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        getAgendaDetailSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_agenda_detail_toolbar;
    }

    /**
     * Back-stack count limit handed to the base class for back presses on this screen.
     */
    @Override
    public int initBackStackCountLimitOnBackPress() {
        return 1;
    }

    @Override
    protected int initNavigationIconRes() {
        // Also sets the accessibility label of the navigation button as a side effect, before
        // returning the icon.
        toolbar.setNavigationContentDescription(R.string.accessibility_back);
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected String initToolbarTitle() {
        // Falls back to an empty title when no session was given; setSession replaces it later.
        return session != null ? session.getName() : "";
    }

    @Override
    public void onNavigationClick() {
        super.onNavigationClick();
        activityBackPress();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The detail child receives the same session, timezone and event id, so it can render
        // before the presenter's refresh arrives.
        sessionDetailFragment = new SessionDetailFragment.Builder()
                .agendaDetailSubComponent(getAgendaDetailSubComponent())
                .session(session)
                .timezone(timezone)
                .eventId(eventId)
                .build();
        // Must follow building the child, because setSession later forwards sessions to this same
        // instance.
        replaceFragment(R.id.frame_agenda_detail, sessionDetailFragment);
        // the session's participants below its detail
        SessionParticipantsFragment participantsFragment = new SessionParticipantsFragment.Builder()
                .componentId(Long.valueOf(session.getComponentId()))
                .sessionId(session.getId())
                .agendaDetailSubComponent(getAgendaDetailSubComponent())
                .eventId(eventId)
                .timezone(timezone)
                .build();
        // Requires a non-null session, because its component id and id are read above to build the
        // participants child.
        replaceFragment(R.id.frame_agenda_participants, participantsFragment, false);
        // loaded once the list is up (the transaction runs after this view is created)
        view.post(participantsFragment::executeParticipantList);
        // Runs after both children are placed, so the presenter's first setSession call already
        // finds sessionDetailFragment set.
        presenter.executeSession(eventId, session);
    }

    @Override
    public void setSession(Session session) {
        // Keeps the latest copy, so getSession and later title lookups see the refreshed session.
        this.session = session;
        setToolbarTitle(session.getName());
        // The null check covers calls that arrive before onViewCreated has created the detail
        // child.
        if (sessionDetailFragment != null) {
            sessionDetailFragment.showSession(session);
        }
    }

    public Session getSession() {
        return session;
    }

    /**
     * Collects the screen's inputs; build copies them straight onto the created fragment's fields.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, AgendaDetailToolbarFragment> {

        private AgendaSubComponent agendaSubComponent;
        private Session session;
        private String timezone;
        private long eventId = -1;

        @Override
        protected Class<AgendaDetailToolbarFragment> initClass() {
            return AgendaDetailToolbarFragment.class;
        }

        @Override
        public AgendaDetailToolbarFragment build() {
            // The base build runs first, and the values are then set on the instance it returns.
            AgendaDetailToolbarFragment fragment = super.build();
            fragment.agendaSubComponent = agendaSubComponent;
            fragment.session = session;
            fragment.timezone = timezone;
            fragment.eventId = eventId;
            return fragment;
        }

        public Builder agendaSubComponent(AgendaSubComponent agendaSubComponent) {
            this.agendaSubComponent = agendaSubComponent;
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
