/*
 * Supplies an AccessCodeDialogFragmentPresenter by having SearchModule build it from an
 * EventInteractor. The usual path is get(), which resolves the interactor through its provider. A
 * caller that already holds a module and an interactor can call the static provide method directly
 * and skip the provider lookup.
 */
package com.zalviren.carbon.dagger.controller.home.events.search;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog.AccessCodeDialogFragmentPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideAccessCodeDialogPresenterFactory implements Provider {
  private final SearchModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public SearchModule_ProvideAccessCodeDialogPresenterFactory(SearchModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public AccessCodeDialogFragmentPresenter get() {
    // The interactor is fetched here at call time, not in the constructor, so its provider is only
    // consulted when a presenter is actually requested.
    return provideAccessCodeDialogPresenter(module, eventInteractorProvider.get());
  }

  public static SearchModule_ProvideAccessCodeDialogPresenterFactory create(
      SearchModule module, Provider<EventInteractor> eventInteractorProvider) {
    return new SearchModule_ProvideAccessCodeDialogPresenterFactory(module, eventInteractorProvider);
  }

  public static AccessCodeDialogFragmentPresenter provideAccessCodeDialogPresenter(
      SearchModule instance, EventInteractor eventInteractor) {
    // If the module method returns null, this throws a NullPointerException instead of handing
    // null to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideAccessCodeDialogPresenter(eventInteractor));
  }
}
