/*
 * Injects the past-events search fragment. injectMembers takes one SearchResultPresenter from the
 * provider and passes it to injectPresenter, which writes it into the fragment's presenter field.
 */
package com.zalviren.carbon.view.home.pages.events.search.past;

import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultPresenter;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class SearchPastEventListFragment_MembersInjector implements
    MembersInjector<SearchPastEventListFragment> {
  private final Provider<SearchResultPresenter> presenterProvider;

  public SearchPastEventListFragment_MembersInjector(
      Provider<SearchResultPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchPastEventListFragment> create(
      Provider<SearchResultPresenter> presenterProvider) {
    return new SearchPastEventListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchPastEventListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Carries the same search_result_past qualifier as the fragment field it fills, marking which
   * SearchResultPresenter binding this injector uses.
   */
  @Named("search_result_past")
  public static void injectPresenter(SearchPastEventListFragment instance,
      SearchResultPresenter presenter) {
    instance.presenter = presenter;
  }
}
