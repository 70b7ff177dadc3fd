/*
 * Fills the fragment's presenter field from a Provider: injectMembers asks the provider for a
 * presenter on each call and passes it to the static injectPresenter, which assigns it straight to
 * the field carrying the "search_result_upcoming" qualifier.
 */
package com.zalviren.carbon.view.home.pages.events.search.upcoming;

import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultPresenter;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class SearchUpcomingEventListFragment_MembersInjector implements MembersInjector<SearchUpcomingEventListFragment> {
  private final Provider<SearchResultPresenter> presenterProvider;

  public SearchUpcomingEventListFragment_MembersInjector(
      Provider<SearchResultPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Factory that wraps the given provider in a new injector.
   */
  public static MembersInjector<SearchUpcomingEventListFragment> create(
      Provider<SearchResultPresenter> presenterProvider) {
    return new SearchUpcomingEventListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchUpcomingEventListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @Named("search_result_upcoming")
  public static void injectPresenter(SearchUpcomingEventListFragment instance,
      SearchResultPresenter presenter) {
    // Direct field write, which works because the field is protected and this class shares the
    // fragment's package.
    instance.presenter = presenter;
  }
}
