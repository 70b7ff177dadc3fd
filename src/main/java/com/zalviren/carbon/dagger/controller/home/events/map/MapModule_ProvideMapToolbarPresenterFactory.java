/*
 * Builds a MapToolbarPresenter through MapModule each time get is called, passing an
 * EventInteractor obtained from its provider at that moment. No presenter is cached here, so
 * repeated calls reach the module method every time.
 */
package com.zalviren.carbon.dagger.controller.home.events.map;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.map.MapToolbarPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapModule_ProvideMapToolbarPresenterFactory implements Provider<MapToolbarPresenter> {
  private final MapModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public MapModule_ProvideMapToolbarPresenterFactory(MapModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public MapToolbarPresenter get() {
    return provideMapToolbarPresenter(module, eventInteractorProvider.get());
  }

  /**
   * Static alternative to the constructor that takes the same two arguments and stores them
   * unchanged.
   */
  public static MapModule_ProvideMapToolbarPresenterFactory create(MapModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    return new MapModule_ProvideMapToolbarPresenterFactory(module, eventInteractorProvider);
  }

  public static MapToolbarPresenter provideMapToolbarPresenter(MapModule module,
      EventInteractor eventInteractor) {
    // A null from the module method ends in a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideMapToolbarPresenter(eventInteractor));
  }
}
