/*
 * Shows the events page by placing separate list fragments into their own frames. The presenter
 * decides which lists exist and calls setupEventLists. The events sub-component is resolved once
 * and cached. It is then handed to every child list. As a result, the page and its lists share the
 * same object graph.
 */
package com.zalviren.carbon.view.home.pages.events;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.R2;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent;
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListFragment;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListFragment;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

/**
 * The events page: my, featured, upcoming, community and past event lists, each shown only when
 * the presenter finds such events; a list with nothing to show removes itself.
 */
public class EventsFragment extends BaseFragment<EventsToolbarView, EventsToolbarPresenter> implements EventsToolbarView {

    /**
     * Filled by getEventsSubComponent().inject(this) in initDagger. It stays null until that call.
     * initPresenter hands this same instance to the base fragment.
     */
    @Inject
    protected EventsToolbarPresenter presenter;
    @Inject
    protected OpenUriProvider openUriProvider;
    /**
     * Bound from R.id.msflEvents by EventsFragment_ViewBinding. It is handed to the base class
     * through initMultiStateLayout.
     */
    @BindView(R2.id.msflEvents)
    protected MultiStateFrameLayout msflEvents;

    /**
     * Either set by the Builder before the fragment is attached, or filled lazily by
     * getEventsSubComponent.
     */
    private EventsSubComponent eventsSubComponent;

    /**
     * Prefers the instance passed through the Builder and falls back to the static one kept by
     * EventsHomeToolbarFragment. Once cached, it keeps returning the same object even after the
     * static field is cleared and rebuilt.
     */
    private EventsSubComponent getEventsSubComponent() {
        if (eventsSubComponent == null) {
            eventsSubComponent = EventsHomeToolbarFragment.getEventsSubComponent();
        }
        return eventsSubComponent;
    }

    @Override
    protected EventsToolbarPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected EventsToolbarView initBaseView() {
        return this;
    }

    /**
     * Injection has to go through the same sub-component the child lists receive, so the presenter
     * and the lists share one graph.
     */
    @Override
    protected void initDagger() {
        super.initDagger();
        getEventsSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_events;
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return msflEvents;
    }

    /**
     * Asks the presenter to run its three checks again. That ends in either setupEventLists or
     * another state change.
     */
    @Override
    public void onRetry() {
        super.onRetry();
        presenter.checkEventLists();
    }

    /**
     * The my and featured lists are built on every call. Upcoming, community and past lists are
     * built only when their flag is true. For example, (true, false, true) fills the my, featured,
     * upcoming and community frames and leaves framePastEvents untouched. Every child gets the
     * same sub-component and the parentBaseContainerId field inherited from BaseFragment.
     */
    @Override
    public void setupEventLists(boolean hasUpcomingEvent, boolean hasPastEvent, boolean hasCommunity) {
        replaceFragment(R.id.frameMyEvents, new MyEventListFragment.Builder()
                .eventsSubComponent(getEventsSubComponent())
                .parentBaseContainerId(parentBaseContainerId)
                .build());
        replaceFragment(R.id.frameFeaturedEvents, new FeaturedEventListFragment.Builder()
                .eventsSubComponent(getEventsSubComponent())
                .parentBaseContainerId(parentBaseContainerId)
                .build());
        if (hasUpcomingEvent) {
            replaceFragment(R.id.frameUpcomingEvents, new UpcomingEventListFragment.Builder()
                    .eventsSubComponent(getEventsSubComponent())
                    .parentBaseContainerId(parentBaseContainerId)
                    .build());
        }
        if (hasCommunity) {
            replaceFragment(R.id.frameCommunityEvents, new CommunityListFragment.Builder()
                    .eventsSubComponent(getEventsSubComponent())
                    .parentBaseContainerId(parentBaseContainerId)
                    .build());
        }
        if (hasPastEvent) {
            replaceFragment(R.id.framePastEvents, new PastEventListFragment.Builder()
                    .eventsSubComponent(getEventsSubComponent())
                    .parentBaseContainerId(parentBaseContainerId)
                    .build());
        }
    }

    /**
     * Called only from Builder.build, after the fragment instance exists.
     */
    protected void setEventsSubComponent(EventsSubComponent eventsSubComponent) {
        this.eventsSubComponent = eventsSubComponent;
    }

    /**
     * If eventsSubComponent is never set, the field stays null and getEventsSubComponent falls
     * back to the shared static instance.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, EventsFragment> {

        private EventsSubComponent eventsSubComponent;

        @Override
        protected Class<EventsFragment> initClass() {
            return EventsFragment.class;
        }

        /**
         * The sub-component is not part of the arguments built by the base builder. It is
         * therefore set directly on the new instance after super.build().
         */
        @Override
        public EventsFragment build() {
            EventsFragment fragment = super.build();
            fragment.setEventsSubComponent(eventsSubComponent);
            return fragment;
        }

        public Builder eventsSubComponent(EventsSubComponent eventsSubComponent) {
            this.eventsSubComponent = eventsSubComponent;
            return this;
        }
    }
}
