/*
 * Supplies a MapListToolbarPresenter on demand by asking the MapModule for one, using an
 * EventInteractor pulled from a provider at the moment of each request. get resolves the
 * interactor and hands both the module and the interactor to the static provide method, which
 * rejects a null result.
 */
package com.zalviren.carbon.dagger.controller.home.events.map;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.map.map_list.MapListToolbarPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapModule_ProvideMapListToolbarPresenterFactory implements Provider<MapListToolbarPresenter> {
  private final MapModule module;

  /**
   * Held as a provider rather than an instance, so the interactor is looked up anew on every get
   * call, not once at construction.
   */
  private final Provider<EventInteractor> eventInteractorProvider;

  public MapModule_ProvideMapListToolbarPresenterFactory(MapModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public MapListToolbarPresenter get() {
    return provideMapListToolbarPresenter(module, eventInteractorProvider.get());
  }

  public static MapModule_ProvideMapListToolbarPresenterFactory create(MapModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    return new MapModule_ProvideMapListToolbarPresenterFactory(module, eventInteractorProvider);
  }

  public static MapListToolbarPresenter provideMapListToolbarPresenter(MapModule module,
      EventInteractor eventInteractor) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers never receive null.
    return Preconditions.checkNotNullFromProvides(module.provideMapListToolbarPresenter(eventInteractor));
  }
}
