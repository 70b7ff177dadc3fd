/*
 * Dagger factory that yields a LobbyToolbarPresenter, even though the module method it calls is
 * named provideLobbyPresenter. Injection sites therefore request the type LobbyToolbarPresenter,
 * not the name.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a LobbyToolbarPresenter from the shared LobbyModule instance and EventInteractor.
 */
public final class LobbyModule_ProvideLobbyPresenterFactory implements Provider {
  private final LobbyModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public LobbyModule_ProvideLobbyPresenterFactory(LobbyModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  /**
   * Resolves the EventInteractor provider on every call and hands the value to the module, so
   * nothing is cached between calls.
   */
  @Override
  public LobbyToolbarPresenter get() {
    return provideLobbyPresenter(module, eventInteractorProvider.get());
  }

  public static LobbyModule_ProvideLobbyPresenterFactory create(LobbyModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    return new LobbyModule_ProvideLobbyPresenterFactory(module, eventInteractorProvider);
  }

  public static LobbyToolbarPresenter provideLobbyPresenter(LobbyModule instance,
      EventInteractor eventInteractor) {
    // The null check throws a NullPointerException if the module returns null, so an injected
    // LobbyToolbarPresenter is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideLobbyPresenter(eventInteractor));
  }
}
