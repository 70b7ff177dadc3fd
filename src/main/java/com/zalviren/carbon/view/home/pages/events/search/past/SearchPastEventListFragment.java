/*
 * Search result list for past events. It takes its presenter from the search subcomponent under
 * the search_result_past name, returns it to the base list through initPresenter and reports
 * isPast as true. initDagger runs the parent setup first, then injects through
 * getSearchSubComponent, which reuses the subcomponent the Builder set or creates a new one. The
 * Builder passes its searchSubComponent to the fragment after the base build has applied
 * hasCommunity.
 */
package com.zalviren.carbon.view.home.pages.events.search.past;

import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultListFragment;
import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultPresenter;

import javax.inject.Inject;
import javax.inject.Named;

public class SearchPastEventListFragment extends SearchResultListFragment {

    @Inject
    @Named("search_result_past")
    protected SearchResultPresenter presenter;

    @Override
    protected SearchResultPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        getSearchSubComponent().inject(this);
    }

    @Override
    public boolean isPast() {
        return true;
    }

    public static final class Builder
            extends SearchResultListFragment.ResultBuilder<Builder, SearchPastEventListFragment> {

        @Override
        public SearchPastEventListFragment build() {
            SearchPastEventListFragment fragment = super.build();
            fragment.setSearchSubComponent(searchSubComponent);
            return fragment;
        }

        @Override
        protected Class<SearchPastEventListFragment> initClass() {
            return SearchPastEventListFragment.class;
        }
    }
}
