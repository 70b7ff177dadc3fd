/*
 * Dagger subcomponent for the event overview fragment;
 * EventsSubComponent.createEventOverviewSubComponent creates it.
 */
package com.zalviren.carbon.dagger.controller.home.events.overview;

import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewFragment;

import dagger.Subcomponent;

/**
 * It also inherits bindings from the events graph above it.
 */
@Subcomponent(
        modules = {
                EventOverviewModule.class
        })
public interface EventOverviewSubComponent {

    /**
     * Injections
     **/
    void inject(EventOverviewFragment eventOverviewFragment);
}
