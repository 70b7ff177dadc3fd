/*
 * Fragment listing upcoming search results: it takes the presenter bound under
 * "search_result_upcoming" and reports isPast false, which makes the presenter search with the
 * "upcoming" type.
 */
package com.zalviren.carbon.view.home.pages.events.search.upcoming;

import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultListFragment;
import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultPresenter;

import javax.inject.Inject;
import javax.inject.Named;

public class SearchUpcomingEventListFragment extends SearchResultListFragment {

    @Named("search_result_upcoming")
    @Inject
    protected SearchResultPresenter presenter;

    @Override
    protected SearchResultPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected void initDagger() {
        // Base setup runs first; injection then uses the search sub-component that Builder.build
        // handed to the fragment.
        super.initDagger();
        getSearchSubComponent().inject(this);
    }

    @Override
    public boolean isPast() {
        return false;
    }

    public static final class Builder extends ResultBuilder<Builder, SearchUpcomingEventListFragment> {

        @Override
        protected Class<SearchUpcomingEventListFragment> initClass() {
            return SearchUpcomingEventListFragment.class;
        }

        @Override
        public SearchUpcomingEventListFragment build() {
            SearchUpcomingEventListFragment fragment = super.build();
            // Passes the builder's search sub-component on so initDagger can inject the presenter.
            fragment.setSearchSubComponent(searchSubComponent);
            return fragment;
        }
    }
}
