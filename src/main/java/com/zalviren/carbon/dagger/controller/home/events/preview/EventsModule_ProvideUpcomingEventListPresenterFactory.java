/*
 * Supplies UpcomingEventListPresenter instances through EventsModule's
 * provideUpcomingEventListPresenter, handing it the EventInteractor that its provider returns at
 * each get call. The module and the provider are fixed at construction and never reassigned. get
 * forwards to the static method, which applies a non-null check to the module result.
 */
package com.zalviren.carbon.dagger.controller.home.events.preview;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvideUpcomingEventListPresenterFactory implements Provider<UpcomingEventListPresenter> {
  private final EventsModule module;

  /**
   * Only read inside get, where it is asked for an interactor on every call.
   */
  private final Provider<EventInteractor> eventInteractorProvider;

  public EventsModule_ProvideUpcomingEventListPresenterFactory(EventsModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public UpcomingEventListPresenter get() {
    return provideUpcomingEventListPresenter(module, eventInteractorProvider.get());
  }

  public static EventsModule_ProvideUpcomingEventListPresenterFactory create(EventsModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    return new EventsModule_ProvideUpcomingEventListPresenterFactory(module, eventInteractorProvider);
  }

  public static UpcomingEventListPresenter provideUpcomingEventListPresenter(EventsModule module,
      EventInteractor eventInteractor) {
    // A null presenter from the module causes a NullPointerException rather than a null return.
    return Preconditions.checkNotNullFromProvides(module.provideUpcomingEventListPresenter(eventInteractor));
  }
}
