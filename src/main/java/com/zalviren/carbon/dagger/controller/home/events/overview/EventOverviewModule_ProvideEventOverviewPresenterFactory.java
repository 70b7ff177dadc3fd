/*
 * Produces EventOverviewPresenter instances for injection by delegating to EventOverviewModule
 * with an EventInteractor. Construction only stores the module and the provider. The interactor is
 * requested only when get runs, and then both go through the static method, which enforces a
 * non-null result.
 */
package com.zalviren.carbon.dagger.controller.home.events.overview;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventOverviewModule_ProvideEventOverviewPresenterFactory implements Provider<EventOverviewPresenter> {
  private final EventOverviewModule module;

  /**
   * Left unresolved until get is called, so building this factory does not yet require an
   * interactor.
   */
  private final Provider<EventInteractor> eventInteractorProvider;

  public EventOverviewModule_ProvideEventOverviewPresenterFactory(EventOverviewModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public EventOverviewPresenter get() {
    return provideEventOverviewPresenter(module, eventInteractorProvider.get());
  }

  public static EventOverviewModule_ProvideEventOverviewPresenterFactory create(
      EventOverviewModule module, Provider<EventInteractor> eventInteractorProvider) {
    return new EventOverviewModule_ProvideEventOverviewPresenterFactory(module, eventInteractorProvider);
  }

  /**
   * Public and static, so code that already has an interactor can obtain a presenter without going
   * through a provider. It fails with a NullPointerException when the module returns null.
   */
  public static EventOverviewPresenter provideEventOverviewPresenter(EventOverviewModule module,
      EventInteractor eventInteractor) {
    return Preconditions.checkNotNullFromProvides(module.provideEventOverviewPresenter(eventInteractor));
  }
}
