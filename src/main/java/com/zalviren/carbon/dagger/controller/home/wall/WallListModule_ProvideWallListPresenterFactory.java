/*
 * Provides WallListPresenter objects for Dagger through WallListModule. get pulls an
 * EventInteractor, a WallInteractor and a ConnectionInteractor from the stored providers and
 * passes them to the module's provideWallListPresenter. The static create method builds the
 * factory from the same providers. The static provide method performs the module call directly
 * when the three interactors are already available.
 */
package com.zalviren.carbon.dagger.controller.home.wall;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WallListModule_ProvideWallListPresenterFactory implements Provider<WallListPresenter> {
  private final WallListModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<WallInteractor> wallInteractorProvider;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  public WallListModule_ProvideWallListPresenterFactory(WallListModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<WallInteractor> wallInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.wallInteractorProvider = wallInteractorProvider;
    this.connectionInteractorProvider = connectionInteractorProvider;
  }

  @Override
  public WallListPresenter get() {
    // Each call resolves the event, wall and connection interactors in that order and calls the
    // module again. Any reuse of instances comes from the providers or the module.
    return provideWallListPresenter(module, eventInteractorProvider.get(), wallInteractorProvider.get(), connectionInteractorProvider.get());
  }

  public static WallListModule_ProvideWallListPresenterFactory create(WallListModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<WallInteractor> wallInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider) {
    return new WallListModule_ProvideWallListPresenterFactory(module, eventInteractorProvider, wallInteractorProvider, connectionInteractorProvider);
  }

  public static WallListPresenter provideWallListPresenter(WallListModule instance,
      EventInteractor eventInteractor, WallInteractor wallInteractor,
      ConnectionInteractor connectionInteractor) {
    // checkNotNull turns a null presenter from the module into NullPointerException with this
    // message, so a WallListPresenter from here is never null.
    return Preconditions.checkNotNull(instance.provideWallListPresenter(eventInteractor, wallInteractor, connectionInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
