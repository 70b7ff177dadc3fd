/*
 * Dagger subcomponent that injects the search screen, its past and upcoming result fragments and
 * the access-code dialog from SearchModule.
 */
package com.zalviren.carbon.dagger.controller.home.events.search;

import com.zalviren.carbon.view.home.pages.events.search.SearchFragment;
import com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog.AccessCodeDialogFragment;
import com.zalviren.carbon.view.home.pages.events.search.past.SearchPastEventListFragment;
import com.zalviren.carbon.view.home.pages.events.search.upcoming.SearchUpcomingEventListFragment;

import dagger.Subcomponent;

@Subcomponent(
        modules = {
                SearchModule.class
        })
public interface SearchSubComponent {

    /**
     * Injections
     **/
    void inject(SearchFragment searchFragment);

    // The past and upcoming fragments obtain their separate SearchResultPresenter instances
    // through the @Named qualifiers declared in SearchModule.
    void inject(SearchPastEventListFragment searchPastEventListFragment);

    void inject(SearchUpcomingEventListFragment searchUpcomingEventListFragment);

    void inject(AccessCodeDialogFragment accessCodeDialogFragment);
}
