/*
 * Dagger factory for the lobby image presenter: get() calls LobbyModule.provideLobbyImagePresenter
 * through the static provide method each time and holds no instance.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby;

import com.zalviren.carbon.view.home.pages.events.lobby.module.image.LobbyImagePresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a LobbyImagePresenter from the shared LobbyModule instance.
 */
public final class LobbyModule_ProvideLobbyImagePresenterFactory implements Provider {
  private final LobbyModule module;

  public LobbyModule_ProvideLobbyImagePresenterFactory(LobbyModule module) {
    this.module = module;
  }

  @Override
  public LobbyImagePresenter get() {
    return provideLobbyImagePresenter(module);
  }

  public static LobbyModule_ProvideLobbyImagePresenterFactory create(LobbyModule module) {
    return new LobbyModule_ProvideLobbyImagePresenterFactory(module);
  }

  public static LobbyImagePresenter provideLobbyImagePresenter(LobbyModule instance) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLobbyImagePresenter());
  }
}
