/*
 * Dagger factory for the lobby description presenter with no dependencies beyond the module; each
 * get() calls LobbyModule.provideLobbyDescriptionPresenter anew and caches nothing.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby;

import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a LobbyDescriptionPresenter from the shared LobbyModule instance.
 */
public final class LobbyModule_ProvideLobbyDescriptionPresenterFactory implements Provider {
  private final LobbyModule module;

  public LobbyModule_ProvideLobbyDescriptionPresenterFactory(LobbyModule module) {
    this.module = module;
  }

  @Override
  public LobbyDescriptionPresenter get() {
    return provideLobbyDescriptionPresenter(module);
  }

  public static LobbyModule_ProvideLobbyDescriptionPresenterFactory create(LobbyModule module) {
    return new LobbyModule_ProvideLobbyDescriptionPresenterFactory(module);
  }

  public static LobbyDescriptionPresenter provideLobbyDescriptionPresenter(LobbyModule instance) {
    // The call fails fast with a NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideLobbyDescriptionPresenter());
  }
}
