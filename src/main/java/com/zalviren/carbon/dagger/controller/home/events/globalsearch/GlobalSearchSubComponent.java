/*
 * Installs GlobalSearchModule and injects GlobalSearchToolbarFragment with the presenter that
 * module binds.
 */
package com.zalviren.carbon.dagger.controller.home.events.globalsearch;

import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarFragment;

import dagger.Subcomponent;

@Subcomponent(
        modules = {
                GlobalSearchModule.class
        })
public interface GlobalSearchSubComponent {

    /**
     * Injections
     **/
    void inject(GlobalSearchToolbarFragment globalSearchToolbarFragment);
}
