/*
 * Supplies the past-results SearchResultPresenter by calling SearchModule's
 * providePastSearchResultListPresenter with an EventInteractor taken from a provider. get() does
 * the lookup, and the static method enforces a non-null result.
 */
package com.zalviren.carbon.dagger.controller.home.events.search;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.search.result.SearchResultPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvidePastSearchResultListPresenterFactory implements Provider {
  private final SearchModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public SearchModule_ProvidePastSearchResultListPresenterFactory(SearchModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public SearchResultPresenter get() {
    // This type returns the same presenter type as the upcoming-results factory. Which list the
    // presenter serves depends only on the module method called, so swapping the two module calls
    // would swap the presenters without any type error.
    return providePastSearchResultListPresenter(module, eventInteractorProvider.get());
  }

  public static SearchModule_ProvidePastSearchResultListPresenterFactory create(
      SearchModule module, Provider<EventInteractor> eventInteractorProvider) {
    return new SearchModule_ProvidePastSearchResultListPresenterFactory(module, eventInteractorProvider);
  }

  public static SearchResultPresenter providePastSearchResultListPresenter(
      SearchModule instance, EventInteractor eventInteractor) {
    // A null from the module shows up here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePastSearchResultListPresenter(eventInteractor));
  }
}
