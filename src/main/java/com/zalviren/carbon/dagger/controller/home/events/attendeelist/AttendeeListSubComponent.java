/*
 * Installs AttendeeListModule and injects AttendeeListFragment with its presenter; the interactors
 * that presenter uses are bound in a parent component.
 */
package com.zalviren.carbon.dagger.controller.home.events.attendeelist;

import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListFragment;

import dagger.Subcomponent;

@Subcomponent(
        modules = {
                AttendeeListModule.class
        })
public interface AttendeeListSubComponent {

    /**
     * Injections
     **/
    void inject(AttendeeListFragment attendeeListFragment);
}
