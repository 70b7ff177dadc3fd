/*
 * Supplies a PollingListFragmentPresenter by calling PollingModule's
 * providePollingToolbarPresenter with an EventInteractor taken from a provider. get fetches the
 * interactor on each call and forwards it to the static method, so every request runs the module
 * method again.
 */
package com.zalviren.carbon.dagger.controller.home.events.polling;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.event.polling.PollingListFragmentPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PollingModule_ProvidePollingToolbarPresenterFactory implements Provider<PollingListFragmentPresenter> {
  private final PollingModule module;

  /**
   * Queried on each get call, and whatever the provider returns is passed straight to the module.
   */
  private final Provider<EventInteractor> eventInteractorProvider;

  public PollingModule_ProvidePollingToolbarPresenterFactory(PollingModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public PollingListFragmentPresenter get() {
    return providePollingToolbarPresenter(module, eventInteractorProvider.get());
  }

  public static PollingModule_ProvidePollingToolbarPresenterFactory create(PollingModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    return new PollingModule_ProvidePollingToolbarPresenterFactory(module, eventInteractorProvider);
  }

  public static PollingListFragmentPresenter providePollingToolbarPresenter(PollingModule module,
      EventInteractor eventInteractor) {
    // Wraps the module result so that a null presenter throws a NullPointerException here rather
    // than surfacing later where the presenter is used.
    return Preconditions.checkNotNullFromProvides(module.providePollingToolbarPresenter(eventInteractor));
  }
}
