package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsModule;
import com.zalviren.carbon.dagger.controller.home.events.preview.EventsSubComponent;
import com.zalviren.carbon.dagger.core.AppComponent;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.HomeActivity;

import dagger.Component;

/**
 * The home screen's graph, a child of the app component: HomeActivity, the interactors its pages
 * share and the subcomponents of each page.
 */
@Component(
        dependencies = {
                AppComponent.class
        },
        modules = {
                HomeControllerModule.class
        })
public interface HomeControllerComponent {

    /**
     * Injections
     **/
    void inject(HomeActivity homeActivity);

    /**
     * Exposed
     **/
    EventInteractor eventInteractor();

    /**
     * Subcomponents
     **/
    EventLandingSubComponent createEventLandingSubComponent(EventLandingModule module);

    EventsSubComponent createEventsSubComponent(EventsModule module);
}
