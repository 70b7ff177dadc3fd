/*
 * Shows one event's name and description and, when it is opened outside the event's landing, a
 * join button. The Builder supplies the fields, and initDagger picks the landing or the events
 * subcomponent depending on which one was set; one of the two must be. On view creation, a
 * prefilled event is shown at once, and then the presenter reloads the detail by eventId and
 * answers through showEvent; retry repeats that load. Join requests go to the presenter, which
 * reports code failures back through showCodeError.
 */
package com.zalviren.carbon.view.home.pages.events.overview;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewModule;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

import butterknife.BindView;

/**
 * Overview of one event: its name and description, loaded by id. Injected through the event
 * landing subcomponent when opened from a landing component, otherwise through the events one.
 */
public class EventOverviewFragment extends BaseToolbarFragment<EventOverviewView, EventOverviewPresenter> implements EventOverviewView {

    @BindView(R.id.msfl_event_overview)
    MultiStateFrameLayout multiStateFrameLayout;

    @BindView(R.id.text_event_overview_name)
    TextView textEventName;

    @BindView(R.id.text_event_overview_description)
    TextView textEventDescription;

    @BindView(R.id.button_event_overview_join)
    Button buttonJoin;

    @Inject
    EventOverviewPresenter presenterEventOverview;

    @Inject
    OpenUriProvider openUriProvider;

    private Event event;
    /**
     * -1 marks that no id was given; it is still passed to the presenter unchanged.
     */
    private long eventId = -1L;
    private boolean isCommunity;
    private long componentId = -1L;
    /**
     * Which of the two subcomponents is set decides both the injection path and whether the join
     * button shows.
     */
    private EventLandingSubComponent eventLandingSubComponent;
    private EventsSubComponent eventsSubComponent;

    @Override
    protected EventOverviewView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // The landing subcomponent wins if both are set; with neither set, the events branch fails
        // on a null reference.
        if (eventLandingSubComponent != null) {
            eventLandingSubComponent.createEventOverviewSubComponent(new EventOverviewModule()).inject(this);
        } else {
            eventsSubComponent.createEventOverviewSubComponent(new EventOverviewModule()).inject(this);
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_event_overview;
    }

    @Override
    protected EventOverviewPresenter initPresenter() {
        return presenterEventOverview;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected String initToolbarTitle() {
        return event != null ? event.getName() : "";
    }

    @Override
    protected int initNavigationIconRes() {
        return R.drawable.ic_arrow_back;
    }

    @Override
    public void onNavigationClick() {
        super.onNavigationClick();
        // The back arrow triggers the activity's back press instead of only removing this
        // fragment.
        activityBackPress();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An Event prefilled by the Builder fills the views before the network load, so the page
        // does not wait for it.
        if (event != null) {
            showEvent(event);
        }
        // Opened from an event list (not from the event's own landing): the user can join the event here
        if (eventLandingSubComponent == null) {
            buttonJoin.setVisibility(View.VISIBLE);
            buttonJoin.setOnClickListener(v -> {
                // Pass types "single" and "many" need a code, which a dialog asks for before
                // joining; any other type joins with an empty code.
                if ("single".equals(event.getPassType()) || "many".equals(event.getPassType())) {
                    EventHelper.showEventCodeDialog(event, code -> presenter.joinEvent(event, code));
                } else {
                    presenter.joinEvent(event, "");
                }
            });
        }
        // Reloads by id every time, even when an event was prefilled, so the shown data gets
        // refreshed.
        presenter.executeEventDetail(eventId);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // A retry after an error runs the same load again.
        presenter.executeEventDetail(eventId);
    }

    @Override
    public void showEvent(Event event) {
        // Stored so the join handler and the toolbar title use the latest loaded event.
        this.event = event;
        setToolbarTitle(event.getName());
        textEventName.setText(event.getName());
        // An event with no description object leaves the description text empty.
        textEventDescription.setText(event.getDescription() != null ? event.getDescription().getDescription() : null);
        // Switches to the content state only after the views are filled.
        onContentState();
    }

    @Override
    public void showCodeError(String code, String errorTitle) {
        // Hands the dialog to EventHelper through the base class's dialog manager.
        EventHelper.showCodeError(dialogManager, code, errorTitle);
    }

    /**
     * Holds the arguments until build copies them onto the new fragment; ids default to -1 and
     * both subcomponents to null, so callers must set at least one subcomponent.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, EventOverviewFragment> {

        private Event event;
        private long eventId = -1L;
        private boolean isCommunity;
        private long componentId = -1L;
        private EventLandingSubComponent eventLandingSubComponent;
        private EventsSubComponent eventsSubComponent;

        @Override
        protected Class<EventOverviewFragment> initClass() {
            return EventOverviewFragment.class;
        }

        @Override
        public EventOverviewFragment build() {
            EventOverviewFragment fragment = super.build();
            fragment.event = event;
            fragment.eventId = eventId;
            fragment.isCommunity = isCommunity;
            fragment.componentId = componentId;
            fragment.eventLandingSubComponent = eventLandingSubComponent;
            fragment.eventsSubComponent = eventsSubComponent;
            return fragment;
        }

        public Builder event(Event event) {
            this.event = event;
            return this;
        }

        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder isCommunity(boolean isCommunity) {
            this.isCommunity = isCommunity;
            return this;
        }

        public Builder componentId(long componentId) {
            this.componentId = componentId;
            return this;
        }

        public Builder eventLandingSubComponent(EventLandingSubComponent eventLandingSubComponent) {
            this.eventLandingSubComponent = eventLandingSubComponent;
            return this;
        }

        public Builder eventsSubComponent(EventsSubComponent eventsSubComponent) {
            this.eventsSubComponent = eventsSubComponent;
            return this;
        }
    }
}
