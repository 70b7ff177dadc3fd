/*
 * Supplies the upcoming-results SearchResultPresenter by calling SearchModule's
 * provideUpcomingSearchResultListPresenter with an EventInteractor taken from a provider. get()
 * performs the lookup on each call, and the static method checks that the module did not return
 * null.
 */
package com.zalviren.carbon.dagger.controller.home.events.search;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideUpcomingSearchResultListPresenterFactory implements Provider {
  private final SearchModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public SearchModule_ProvideUpcomingSearchResultListPresenterFactory(SearchModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public SearchResultPresenter get() {
    // The past-results factory returns the same presenter type. Only the module method named here
    // marks this presenter as the upcoming list.
    return provideUpcomingSearchResultListPresenter(module, eventInteractorProvider.get());
  }

  public static SearchModule_ProvideUpcomingSearchResultListPresenterFactory create(
      SearchModule module, Provider<EventInteractor> eventInteractorProvider) {
    // Equivalent to calling the constructor; it gives callers a static entry point that takes the
    // module and the provider.
    return new SearchModule_ProvideUpcomingSearchResultListPresenterFactory(module, eventInteractorProvider);
  }

  public static SearchResultPresenter provideUpcomingSearchResultListPresenter(
      SearchModule instance, EventInteractor eventInteractor) {
    // Throws a NullPointerException when the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideUpcomingSearchResultListPresenter(eventInteractor));
  }
}
