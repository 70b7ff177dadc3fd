/*
 * Places a LobbyLiveStreamListPresenter into a LobbyLiveStreamListFragment through a single Dagger
 * provider. injectMembers asks the provider once per call and hands the value to the static
 * setter. The static setter writes the field directly.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LobbyLiveStreamListFragment_MembersInjector implements MembersInjector<LobbyLiveStreamListFragment> {
  private final Provider<LobbyLiveStreamListPresenter> presenterLiveStreamListProvider;

  public LobbyLiveStreamListFragment_MembersInjector(
      Provider<LobbyLiveStreamListPresenter> presenterLiveStreamListProvider) {
    this.presenterLiveStreamListProvider = presenterLiveStreamListProvider;
  }

  public static MembersInjector<LobbyLiveStreamListFragment> create(
      Provider<LobbyLiveStreamListPresenter> presenterLiveStreamListProvider) {
    return new LobbyLiveStreamListFragment_MembersInjector(presenterLiveStreamListProvider);
  }

  @Override
  public void injectMembers(LobbyLiveStreamListFragment instance) {
    // There are no base-class fields to fill here, so the presenter is the only value injected.
    injectPresenterLiveStreamList(instance, presenterLiveStreamListProvider.get());
  }

  public static void injectPresenterLiveStreamList(LobbyLiveStreamListFragment instance,
      LobbyLiveStreamListPresenter presenterLiveStreamList) {
    instance.presenterLiveStreamList = presenterLiveStreamList;
  }
}
