/*
 * Dagger subcomponent for the events home. It injects its toolbar, list and learn-more fragments
 * from EventsModule and acts as the parent of the overview and search subcomponents. Those
 * children see both EventsModule's bindings and everything this graph inherits, in addition to
 * their own modules.
 */
package com.zalviren.carbon.dagger.controller.home.events.preview;

import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewModule;
import com.zalviren.carbon.dagger.controller.home.events.overview.EventOverviewSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchModule;
import com.zalviren.carbon.dagger.controller.home.events.search.SearchSubComponent;
import com.zalviren.carbon.view.event.learnmore.LearnMoreToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.EventsFragment;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListFragment;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListFragment;

import dagger.Subcomponent;

@Subcomponent(
        modules = {
                EventsModule.class
        })
public interface EventsSubComponent {

    /**
     * Injections
     **/
    void inject(EventsFragment eventsFragment);

    // Each inject method fills the @Inject fields of one fragment class; a fragment must call its
    // own method before it reads those fields.
    void inject(EventsHomeToolbarFragment eventsHomeToolbarFragment);

    void inject(FeaturedEventListFragment featuredEventListFragment);

    void inject(MyEventListFragment myEventListFragment);

    void inject(PastEventListFragment pastEventListFragment);

    void inject(UpcomingEventListFragment upcomingEventListFragment);

    void inject(CommunityListFragment communityListFragment);

    // The learn-more toolbar fragment is injected from this graph, even though its package lies
    // outside the events home pages.
    void inject(LearnMoreToolbarFragment learnMoreToolbarFragment);

    /**
     * Subcomponents
     **/
    EventOverviewSubComponent createEventOverviewSubComponent(EventOverviewModule eventOverviewModule);

    // Each call builds a new search graph around the SearchModule instance it is passed, which
    // gives the search screens a lifetime separate from this component.
    SearchSubComponent createSearchSubComponent(SearchModule searchModule);
}
