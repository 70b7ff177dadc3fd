/*
 * Subcomponent that installs AnnouncementListModule and injects AnnouncementListFragment; the
 * EventInteractor its module needs comes from a parent component.
 */
package com.zalviren.carbon.dagger.controller.home.events.announcement;

import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementListFragment;

import dagger.Subcomponent;

@Subcomponent(
        modules = {
                AnnouncementListModule.class
        })
public interface AnnouncementListSubComponent {

    /**
     * Injections
     **/
    void inject(AnnouncementListFragment announcementListFragment);
}
