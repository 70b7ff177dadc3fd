/*
 * Sets the presenter of a LobbyCountdownFragment through Dagger's MembersInjector contract. A
 * Provider is stored at construction, either directly or through create. Each injectMembers call
 * asks that Provider for a presenter and passes it to the static setter, which assigns the
 * fragment's field.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.countdown;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LobbyCountdownFragment_MembersInjector implements MembersInjector<LobbyCountdownFragment> {
  private final Provider<LobbyCountdownPresenter> lobbyCountdownPresenterProvider;

  public LobbyCountdownFragment_MembersInjector(
      Provider<LobbyCountdownPresenter> lobbyCountdownPresenterProvider) {
    this.lobbyCountdownPresenterProvider = lobbyCountdownPresenterProvider;
  }

  public static MembersInjector<LobbyCountdownFragment> create(
      Provider<LobbyCountdownPresenter> lobbyCountdownPresenterProvider) {
    return new LobbyCountdownFragment_MembersInjector(lobbyCountdownPresenterProvider);
  }

  @Override
  public void injectMembers(LobbyCountdownFragment instance) {
    injectLobbyCountdownPresenter(instance, lobbyCountdownPresenterProvider.get());
  }

  /**
   * Assigns the value exactly as passed, so a null presenter leaves the field null.
   */
  public static void injectLobbyCountdownPresenter(LobbyCountdownFragment instance,
      LobbyCountdownPresenter lobbyCountdownPresenter) {
    instance.lobbyCountdownPresenter = lobbyCountdownPresenter;
  }
}
