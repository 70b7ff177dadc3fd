/*
 * Supplies the SearchFragmentPresenter by calling SearchModule's provideSearchPresenter with an
 * EventInteractor taken from a provider. get() does the lookup, create() is a static shortcut for
 * the constructor, and the static provide method rejects a null result.
 */
package com.zalviren.carbon.dagger.controller.home.events.search;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.search.SearchFragmentPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideSearchPresenterFactory implements Provider {
  private final SearchModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public SearchModule_ProvideSearchPresenterFactory(SearchModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public SearchFragmentPresenter get() {
    // Each call goes back to both the provider and the module, and nothing is stored between
    // calls.
    return provideSearchPresenter(module, eventInteractorProvider.get());
  }

  public static SearchModule_ProvideSearchPresenterFactory create(
      SearchModule module, Provider<EventInteractor> eventInteractorProvider) {
    return new SearchModule_ProvideSearchPresenterFactory(module, eventInteractorProvider);
  }

  public static SearchFragmentPresenter provideSearchPresenter(
      SearchModule instance, EventInteractor eventInteractor) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchPresenter(eventInteractor));
  }
}
