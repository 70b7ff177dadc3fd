/*
 * Dagger factory for the lobby countdown presenter, which needs nothing but the module: every
 * get() delegates to LobbyModule.provideLobbyCountdownPresenter and keeps no result.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby;

import com.zalviren.carbon.view.home.pages.events.lobby.module.countdown.LobbyCountdownPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a LobbyCountdownPresenter from the shared LobbyModule instance.
 */
public final class LobbyModule_ProvideLobbyCountdownPresenterFactory implements Provider {
  private final LobbyModule module;

  public LobbyModule_ProvideLobbyCountdownPresenterFactory(LobbyModule module) {
    this.module = module;
  }

  @Override
  public LobbyCountdownPresenter get() {
    return provideLobbyCountdownPresenter(module);
  }

  public static LobbyModule_ProvideLobbyCountdownPresenterFactory create(LobbyModule module) {
    return new LobbyModule_ProvideLobbyCountdownPresenterFactory(module);
  }

  public static LobbyCountdownPresenter provideLobbyCountdownPresenter(LobbyModule instance) {
    // A null return from the module method throws a NullPointerException here instead of reaching
    // the injected field.
    return Preconditions.checkNotNullFromProvides(instance.provideLobbyCountdownPresenter());
  }
}
