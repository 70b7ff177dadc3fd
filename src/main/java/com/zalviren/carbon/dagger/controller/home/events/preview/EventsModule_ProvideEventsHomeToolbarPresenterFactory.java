/*
 * Supplies EventsHomeToolbarPresenter instances by delegating to EventsModule with an
 * EventInteractor taken from a provider. No state is kept beyond the two final references set in
 * the constructor. The factory can therefore be asked for presenters any number of times, and each
 * request runs the module method again.
 */
package com.zalviren.carbon.dagger.controller.home.events.preview;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvideEventsHomeToolbarPresenterFactory implements Provider<EventsHomeToolbarPresenter> {
  private final EventsModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public EventsModule_ProvideEventsHomeToolbarPresenterFactory(EventsModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public EventsHomeToolbarPresenter get() {
    return provideEventsHomeToolbarPresenter(module, eventInteractorProvider.get());
  }

  /**
   * Same effect as calling the constructor directly with the module and the interactor provider.
   */
  public static EventsModule_ProvideEventsHomeToolbarPresenterFactory create(EventsModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    return new EventsModule_ProvideEventsHomeToolbarPresenterFactory(module, eventInteractorProvider);
  }

  public static EventsHomeToolbarPresenter provideEventsHomeToolbarPresenter(EventsModule module,
      EventInteractor eventInteractor) {
    // A null presenter from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideEventsHomeToolbarPresenter(eventInteractor));
  }
}
