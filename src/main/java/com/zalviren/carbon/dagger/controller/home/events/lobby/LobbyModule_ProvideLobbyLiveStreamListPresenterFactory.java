/*
 * Dagger factory for the lobby live-stream list presenter. get() resolves the EventInteractor
 * provider and passes the value to LobbyModule.provideLobbyLiveStreamListPresenter. It stores
 * nothing between calls.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist.LobbyLiveStreamListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a LobbyLiveStreamListPresenter from the shared LobbyModule instance and EventInteractor.
 */
public final class LobbyModule_ProvideLobbyLiveStreamListPresenterFactory implements Provider {
  private final LobbyModule module;

  /**
   * This provider is resolved on each get(), never at construction time.
   */
  private final Provider<EventInteractor> eventInteractorProvider;

  public LobbyModule_ProvideLobbyLiveStreamListPresenterFactory(LobbyModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public LobbyLiveStreamListPresenter get() {
    return provideLobbyLiveStreamListPresenter(module, eventInteractorProvider.get());
  }

  public static LobbyModule_ProvideLobbyLiveStreamListPresenterFactory create(LobbyModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    return new LobbyModule_ProvideLobbyLiveStreamListPresenterFactory(module, eventInteractorProvider);
  }

  public static LobbyLiveStreamListPresenter provideLobbyLiveStreamListPresenter(LobbyModule instance,
      EventInteractor eventInteractor) {
    // A null result from the module method throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideLobbyLiveStreamListPresenter(eventInteractor));
  }
}
