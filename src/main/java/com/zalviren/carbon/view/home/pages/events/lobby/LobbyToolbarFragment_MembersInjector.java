/*
 * Sets a LobbyToolbarFragment's presenter field from a single Provider. A fresh get is made on
 * each injectMembers call, and the value is assigned through the static helper
 * injectPresenterLobby.
 */
package com.zalviren.carbon.view.home.pages.events.lobby;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LobbyToolbarFragment_MembersInjector implements MembersInjector<LobbyToolbarFragment> {
  private final Provider<LobbyToolbarPresenter> presenterLobbyProvider;

  public LobbyToolbarFragment_MembersInjector(
      Provider<LobbyToolbarPresenter> presenterLobbyProvider) {
    this.presenterLobbyProvider = presenterLobbyProvider;
  }

  public static MembersInjector<LobbyToolbarFragment> create(
      Provider<LobbyToolbarPresenter> presenterLobbyProvider) {
    return new LobbyToolbarFragment_MembersInjector(presenterLobbyProvider);
  }

  @Override
  public void injectMembers(LobbyToolbarFragment instance) {
    // The Provider is asked at injection time, not at construction, so the presenter resolved
    // depends on when the fragment is injected.
    injectPresenterLobby(instance, presenterLobbyProvider.get());
  }

  public static void injectPresenterLobby(LobbyToolbarFragment instance,
      LobbyToolbarPresenter presenterLobby) {
    instance.presenterLobby = presenterLobby;
  }
}
