/*
 * Exposes the grid item list binding of LobbyModule through javax.inject.Provider, in the same way
 * as the carousel factory. create() or the constructor captures the module and an EventInteractor
 * provider. get() resolves the interactor and calls the static helper, which invokes the module
 * and null-checks the result.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a GridLobbyItemListPresenter from the shared LobbyModule instance and EventInteractor.
 */
public final class LobbyModule_ProvideGridLobbyItemListPresenterFactory implements Provider {
  /**
   * This module's provideGridLobbyItemListPresenter builds a new GridLobbyItemListPresenterImpl on
   * each call, so get() never returns a cached presenter.
   */
  private final LobbyModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public LobbyModule_ProvideGridLobbyItemListPresenterFactory(LobbyModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public GridLobbyItemListPresenter get() {
    return provideGridLobbyItemListPresenter(module, eventInteractorProvider.get());
  }

  public static LobbyModule_ProvideGridLobbyItemListPresenterFactory create(LobbyModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    return new LobbyModule_ProvideGridLobbyItemListPresenterFactory(module, eventInteractorProvider);
  }

  public static GridLobbyItemListPresenter provideGridLobbyItemListPresenter(LobbyModule instance,
      EventInteractor eventInteractor) {
    // checkNotNullFromProvides throws NullPointerException if the module ever returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGridLobbyItemListPresenter(eventInteractor));
  }
}
