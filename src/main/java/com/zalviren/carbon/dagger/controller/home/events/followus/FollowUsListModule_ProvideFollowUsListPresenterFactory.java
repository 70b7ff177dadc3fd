/*
 * Produces the follow-us list presenter by pulling an EventInteractor from its provider when get()
 * runs and passing it to FollowUsListModule.provideFollowUsListPresenter through the static
 * helper, which rejects a null result.
 */
package com.zalviren.carbon.dagger.controller.home.events.followus;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowUsListModule_ProvideFollowUsListPresenterFactory implements Provider {
  private final FollowUsListModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  /**
   * Only stores the module and the provider; no interactor is requested until get() runs.
   */
  public FollowUsListModule_ProvideFollowUsListPresenterFactory(FollowUsListModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public FollowUsListPresenter get() {
    return provideFollowUsListPresenter(module, eventInteractorProvider.get());
  }

  public static FollowUsListModule_ProvideFollowUsListPresenterFactory create(
      FollowUsListModule module, Provider<EventInteractor> eventInteractorProvider) {
    return new FollowUsListModule_ProvideFollowUsListPresenterFactory(module, eventInteractorProvider);
  }

  public static FollowUsListPresenter provideFollowUsListPresenter(FollowUsListModule instance,
      EventInteractor eventInteractor) {
    // Callable without a factory instance, taking an interactor that is already resolved; a null
    // presenter from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFollowUsListPresenter(eventInteractor));
  }
}
