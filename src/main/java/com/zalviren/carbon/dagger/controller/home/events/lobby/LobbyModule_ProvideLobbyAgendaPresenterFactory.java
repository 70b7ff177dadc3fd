/*
 * Dagger factory that builds the lobby agenda presenter for injection sites. It resolves three
 * dependency providers and passes their values to LobbyModule.provideLobbyAgendaPresenter. get()
 * asks each provider again on every call and stores nothing, so whether a presenter is reused
 * depends only on those providers and the module method. The static create and provide methods let
 * generated component code either hold a factory or build the presenter directly.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaPresenter;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a LobbyAgendaPresenter from the shared LobbyModule instance and EventInteractor, SessionInteractor, OpenUriProvider.
 */
public final class LobbyModule_ProvideLobbyAgendaPresenterFactory implements Provider {
  private final LobbyModule module;

  /**
   * These are held as Providers rather than values, so each dependency is resolved only when get()
   * runs, not when the factory is constructed.
   */
  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  private final Provider<OpenUriProvider> openUriProviderProvider;

  public LobbyModule_ProvideLobbyAgendaPresenterFactory(LobbyModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<OpenUriProvider> openUriProviderProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
    this.openUriProviderProvider = openUriProviderProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the event, session and open-URI providers are
   * queried in that order before the module method runs.
   */
  @Override
  public LobbyAgendaPresenter get() {
    return provideLobbyAgendaPresenter(module, eventInteractorProvider.get(), sessionInteractorProvider.get(), openUriProviderProvider.get());
  }

  public static LobbyModule_ProvideLobbyAgendaPresenterFactory create(LobbyModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<OpenUriProvider> openUriProviderProvider) {
    return new LobbyModule_ProvideLobbyAgendaPresenterFactory(module, eventInteractorProvider, sessionInteractorProvider, openUriProviderProvider);
  }

  public static LobbyAgendaPresenter provideLobbyAgendaPresenter(LobbyModule instance,
      EventInteractor eventInteractor,
      SessionInteractor sessionInteractor,
      OpenUriProvider openUriProvider) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so no caller ever receives a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideLobbyAgendaPresenter(eventInteractor, sessionInteractor, openUriProvider));
  }
}
