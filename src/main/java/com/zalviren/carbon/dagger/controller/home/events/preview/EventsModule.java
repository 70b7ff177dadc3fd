/*
 * Dagger module behind the events home screen. Each provider wraps the EventInteractor supplied by
 * the enclosing graph in a concrete presenter. The toolbar presenter is the only one that also
 * needs the telemetry listener. EventsSubComponent installs this module, so these bindings also
 * reach the overview and search subcomponents that it creates.
 */
package com.zalviren.carbon.dagger.controller.home.events.preview;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.EventsToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.EventsToolbarPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListPresenter;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListPresenterImpl;

import dagger.Module;
import dagger.Provides;

/**
 * Presenters of the events home: its toolbars and the upcoming, past, featured, my and community
 * lists. Each call gives a new presenter.
 */
@Module
public class EventsModule {

    /**
     * Dagger binds by return type, so the method names in this module do not matter; the return
     * types must stay distinct unless a qualifier is added, because a second unqualified binding
     * for the same type fails to compile.
     */
    @Provides
    public CommunityListPresenter provideCommunityListFragmentPresenter(EventInteractor eventInteractor) {
        return new CommunityListPresenterImpl(eventInteractor);
    }

    /**
     * The home toolbar uses a presenter type separate from the plain events toolbar, so the two
     * fragments can be wired independently.
     */
    @Provides
    public EventsHomeToolbarPresenter provideEventsHomeToolbarPresenter(EventInteractor eventInteractor) {
        return new EventsHomeToolbarPresenterImpl(eventInteractor);
    }

    /**
     * This is the only binding here that needs a CarbonTelemetryListener. That listener must be
     * bound in an ancestor graph, because this module does not provide it.
     */
    @Provides
    public EventsToolbarPresenter provideEventsToolbarPresenter(EventInteractor eventInteractor,
                                                                CarbonTelemetryListener telemetryListener) {
        return new EventsToolbarPresenterImpl(eventInteractor, telemetryListener);
    }

    /**
     * None of these presenters carries a scope, so a list fragment that is re-injected receives a
     * new presenter instead of reusing the old one.
     */
    @Provides
    public FeaturedEventListPresenter provideFeaturedListPresenter(EventInteractor eventInteractor) {
        return new FeaturedEventListPresenterImpl(eventInteractor);
    }

    @Provides
    public MyEventListPresenter provideMyEventListPresenter(EventInteractor eventInteractor) {
        return new MyEventListPresenterImpl(eventInteractor);
    }

    /**
     * The past, upcoming and my-events lists each have their own presenter type, so every list
     * fragment is bound to exactly one implementation.
     */
    @Provides
    public PastEventListPresenter providePastEventListPresenter(EventInteractor eventInteractor) {
        return new PastEventListPresenterImpl(eventInteractor);
    }

    @Provides
    public UpcomingEventListPresenter provideUpcomingEventListPresenter(EventInteractor eventInteractor) {
        return new UpcomingEventListPresenterImpl(eventInteractor);
    }
}
