/*
 * Shows an event's attendees page by page, wiring the injected presenter and a plain paginated
 * attendee adapter into the base list fragment. Dagger injection goes through an event-landing
 * subcomponent, either passed in by the Builder or fetched lazily from the landing fragment. Once
 * the view exists, the toolbar is titled from the stored component and given a back arrow, and the
 * first page is requested. Retry shows the load state and asks again with the same ids.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListModule;
import com.zalviren.carbon.dagger.controller.home.events.attendeelist.AttendeeListSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BasePaginatedAttendeeAdapter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.paginated.BasePaginatedAttendeeListFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;

import io.realm.Realm;

import javax.inject.Inject;

/**
 * Attendees of an event, loaded page by page from the attendee list component.
 */
public class AttendeeListFragment extends BasePaginatedAttendeeListFragment<Attendee,
        BasePaginatedAttendeeAdapter<Attendee>,
        AttendeeListView,
        AttendeeListPresenter> implements AttendeeListView {

    @Inject
    protected AttendeeListPresenter presenter;

    private EventLandingSubComponent eventLandingSubComponent;

    @Override
    protected AttendeeListView initBaseView() {
        return this;
    }

    @Override
    protected AttendeeListPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected BasePaginatedAttendeeAdapter<Attendee> initRecyclerAdapter() {
        // The adapter shares attendeeList and the timezone with the fragment, and routes row taps
        // to the user dialog and the add button to a connection request.
        return new BasePaginatedAttendeeAdapter<>(timezone, attendeeList, itemClickListener, addClickListener);
    }

    private EventLandingSubComponent getEventLandingSubComponent() {
        // A subcomponent set by the Builder takes precedence; only when none was given is the
        // landing fragment's static one fetched, and it is then cached.
        if (eventLandingSubComponent == null) {
            eventLandingSubComponent = EventLandingFragment.getEventLandingSubComponent();
        }
        return eventLandingSubComponent;
    }

    @Override
    protected void initDagger() {
        // The parent's injection runs first; the attendee-list subcomponent then fills this
        // fragment's fields, the presenter included.
        super.initDagger();
        AttendeeListSubComponent attendeeListSubComponent = getEventLandingSubComponent()
                .createAttendeeListSubComponent(new AttendeeListModule());
        attendeeListSubComponent.inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_event_attendee_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // The Realm is closed when this block ends, so only the component's name is read inside
        // it; with no stored component, the title stays as the layout set it.
        try (Realm realm = Realm.getDefaultInstance()) {
            Component component = RealmInteractorImpl.getAndCopyFromRealmById(realm, Component.class, getComponentId());
            if (component != null) {
                toolbar.setTitle(component.getName());
            }
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(v -> activityBackPress());
        // Loading starts here with both the event id and the component id that the Builder set.
        presenter.executeAttendeeList(eventId, getComponentId());
    }

    @Override
    public void onRetry() {
        onLoadState();
        presenter.executeAttendeeList(eventId, getComponentId());
    }

    protected void setEventLandingSubComponent(EventLandingSubComponent eventLandingSubComponent) {
        this.eventLandingSubComponent = eventLandingSubComponent;
    }

    public static class Builder extends BasePaginatedAttendeeListFragment.Builder<Attendee, Builder, AttendeeListFragment> {

        private EventLandingSubComponent eventLandingSubComponent;

        @Override
        public AttendeeListFragment build() {
            AttendeeListFragment fragment = super.build();
            fragment.setEventLandingSubComponent(eventLandingSubComponent);
            return fragment;
        }

        public Builder eventLandingSubComponent(EventLandingSubComponent eventLandingSubComponent) {
            this.eventLandingSubComponent = eventLandingSubComponent;
            return this;
        }

        @Override
        protected Class<AttendeeListFragment> initClass() {
            return AttendeeListFragment.class;
        }
    }
}
