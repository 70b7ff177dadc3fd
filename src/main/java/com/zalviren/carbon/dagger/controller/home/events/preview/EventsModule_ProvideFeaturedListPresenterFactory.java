/*
 * Supplies FeaturedEventListPresenter instances from EventsModule's provideFeaturedListPresenter,
 * giving it an EventInteractor pulled from a provider on each request. get is the path used
 * through the Provider interface. The public static method does the same work for a caller that
 * already holds an interactor.
 */
package com.zalviren.carbon.dagger.controller.home.events.preview;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvideFeaturedListPresenterFactory implements Provider<FeaturedEventListPresenter> {
  private final EventsModule module;

  /**
   * Not resolved in the constructor; each get call asks it for an interactor.
   */
  private final Provider<EventInteractor> eventInteractorProvider;

  public EventsModule_ProvideFeaturedListPresenterFactory(EventsModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public FeaturedEventListPresenter get() {
    return provideFeaturedListPresenter(module, eventInteractorProvider.get());
  }

  public static EventsModule_ProvideFeaturedListPresenterFactory create(EventsModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    return new EventsModule_ProvideFeaturedListPresenterFactory(module, eventInteractorProvider);
  }

  public static FeaturedEventListPresenter provideFeaturedListPresenter(EventsModule module,
      EventInteractor eventInteractor) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideFeaturedListPresenter(eventInteractor));
  }
}
