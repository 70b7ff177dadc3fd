/*
 * Supplies the ComponentsPresenter from EventLandingModule. The stored EventInteractor provider is
 * resolved inside get(), and the static provideComponentsPresenter passes that interactor to the
 * module method and turns a null return into an error.
 */
package com.zalviren.carbon.dagger.controller.home.events.landing;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventLandingModule_ProvideComponentsPresenterFactory implements Provider {
  private final EventLandingModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  /**
   * Stores the two arguments only; creating this factory requests no interactor.
   */
  public EventLandingModule_ProvideComponentsPresenterFactory(EventLandingModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public ComponentsPresenter get() {
    // Each call reaches the module again; nothing is cached here.
    return provideComponentsPresenter(module, eventInteractorProvider.get());
  }

  public static EventLandingModule_ProvideComponentsPresenterFactory create(
      EventLandingModule module, Provider<EventInteractor> eventInteractorProvider) {
    return new EventLandingModule_ProvideComponentsPresenterFactory(module, eventInteractorProvider);
  }

  public static ComponentsPresenter provideComponentsPresenter(EventLandingModule instance,
      EventInteractor eventInteractor) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideComponentsPresenter(eventInteractor));
  }
}
