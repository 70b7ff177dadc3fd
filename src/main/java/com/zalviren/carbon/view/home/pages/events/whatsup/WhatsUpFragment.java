/*
 * Shows an event's what's-up feed: a list of announcement texts and, when there are any, a line
 * counting connection requests. When the view is created, the fragment reads its event id and
 * timezone from its arguments and asks the presenter to load the feed for that event. The
 * presenter answers through showAnnouncementList and showConnectionRequestCount. The Builder
 * writes the id and timezone into both fields and arguments, so they outlive recreation of the
 * fragment.
 */
package com.zalviren.carbon.view.home.pages.events.whatsup;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.R2;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.List;

import javax.inject.Inject;

/**
 * What's-up feed on a smart-feed landing page: the event's newest announcements and the count of
 * waiting connection requests.
 */
public class WhatsUpFragment extends BaseFragment<WhatsUpView, WhatsUpPresenter> implements WhatsUpView {

    @Inject
    protected WhatsUpPresenter presenter;
    @Inject
    protected OpenUriProvider openUriProvider;
    @Inject
    protected CarbonTelemetryListener telemetry;
    @BindView(R2.id.msflWhatsUp)
    protected MultiStateFrameLayout msflWhatsUp;
    @BindView(R2.id.layoutWhatsUpAnnouncements)
    protected LinearLayout layoutWhatsUpAnnouncements;
    @BindView(R2.id.textWhatsUpConnections)
    protected TextView textWhatsUpConnections;

    /**
     * Argument keys under which the Builder stores the event id and timezone.
     */
    private static final String ARG_EVENT_ID = "whats_up_event_id";
    private static final String ARG_TIMEZONE = "whats_up_timezone";

    /**
     * Supplied by the Builder, or fetched from EventLandingFragment when null. It is kept only in
     * this field, never in the arguments.
     */
    private EventLandingSubComponent eventLandingSubComponent;
    private long eventId;
    private String timezone;

    private EventLandingSubComponent getEventLandingSubComponent() {
        if (eventLandingSubComponent == null) {
            eventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent();
        }
        return eventLandingSubComponent;
    }

    @Override
    protected WhatsUpPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected WhatsUpView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // After the base setup, the event-landing subcomponent fills presenter, openUriProvider
        // and telemetry.
        getEventLandingSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_whats_up;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return msflWhatsUp;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Arguments are read before the base onViewCreated, so the fields already hold them during
        // the base setup. A missing key keeps the current field value as the default.
        Bundle arguments = getArguments();
        if (arguments != null) {
            eventId = arguments.getLong(ARG_EVENT_ID, eventId);
            timezone = arguments.getString(ARG_TIMEZONE, timezone);
        }
        super.onViewCreated(view, savedInstanceState);
        // Hidden until showConnectionRequestCount reports a positive count.
        textWhatsUpConnections.setVisibility(View.GONE);
        // Every view creation starts a fresh load.
        executeWhatsUp();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        executeWhatsUp();
    }

    /**
     * Loads the feed again, e.g. when the user comes back to the landing page.
     */
    public void executeWhatsUp() {
        // The presenter loads with the current eventId, which is 0 if neither the Builder nor the
        // arguments provided one.
        presenter.loadFeed(eventId);
    }

    @Override
    public void showAnnouncementList(List<Announcement> announcementList) {
        // Earlier rows are cleared first, so a repeated load replaces the list instead of
        // appending to it. An empty list leaves the layout empty.
        layoutWhatsUpAnnouncements.removeAllViews();
        for (Announcement announcement : announcementList) {
            TextView textAnnouncement = new TextView(requireContext());
            // Each row is the title, a line break, then the post time formatted with the
            // whats_up_date_pattern string in this event's timezone.
            textAnnouncement.setText(announcement.getTitle() + "\n"
                    + DateHelper.formatDate(announcement.getPostTime(), getString(R.string.whats_up_date_pattern), timezone));
            layoutWhatsUpAnnouncements.addView(textAnnouncement);
        }
    }

    @Override
    public void showConnectionRequestCount(int count) {
        // Zero or negative counts hide the line. For a count of 3, the plural form for 3 is chosen
        // and 3 is also the format argument, so the number appears in the text.
        if (count > 0) {
            textWhatsUpConnections.setText(getResources().getQuantityString(R.plurals.whats_up_connection_requests, count, count));
            textWhatsUpConnections.setVisibility(View.VISIBLE);
        } else {
            textWhatsUpConnections.setVisibility(View.GONE);
        }
    }

    public static class Builder extends BaseFragment.CoreBuilder<Builder, WhatsUpFragment> {

        private EventLandingSubComponent eventHomeSubComponent;
        private long eventId;
        private String timezone;

        @Override
        protected Class<WhatsUpFragment> initClass() {
            return WhatsUpFragment.class;
        }

        @Override
        public WhatsUpFragment build() {
            WhatsUpFragment fragment = super.build();
            // The fields are set directly as well, so the values are usable even before
            // onViewCreated reads the arguments.
            fragment.eventLandingSubComponent = eventHomeSubComponent;
            fragment.eventId = eventId;
            fragment.timezone = timezone;
            // Reuses any arguments the base builder already set, so adding these two keys does not
            // drop them.
            Bundle arguments = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
            arguments.putLong(ARG_EVENT_ID, eventId);
            arguments.putString(ARG_TIMEZONE, timezone);
            fragment.setArguments(arguments);
            return fragment;
        }

        public Builder eventHomeSubComponent(EventLandingSubComponent eventHomeSubComponent) {
            this.eventHomeSubComponent = eventHomeSubComponent;
            return this;
        }

        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }
    }
}
