/*
 * Provides PastEventListPresenter instances through EventsModule, using an EventInteractor
 * supplied by a provider when get runs. Nothing is cached, so two get calls make two calls to the
 * module method and two provider lookups.
 */
package com.zalviren.carbon.dagger.controller.home.events.preview;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvidePastEventListPresenterFactory implements Provider<PastEventListPresenter> {
  private final EventsModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public EventsModule_ProvidePastEventListPresenterFactory(EventsModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public PastEventListPresenter get() {
    return providePastEventListPresenter(module, eventInteractorProvider.get());
  }

  /**
   * Static factory that forwards both arguments to the constructor.
   */
  public static EventsModule_ProvidePastEventListPresenterFactory create(EventsModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    return new EventsModule_ProvidePastEventListPresenterFactory(module, eventInteractorProvider);
  }

  public static PastEventListPresenter providePastEventListPresenter(EventsModule module,
      EventInteractor eventInteractor) {
    // Guarantees a non-null return by throwing a NullPointerException when the module method
    // returns null.
    return Preconditions.checkNotNullFromProvides(module.providePastEventListPresenter(eventInteractor));
  }
}
