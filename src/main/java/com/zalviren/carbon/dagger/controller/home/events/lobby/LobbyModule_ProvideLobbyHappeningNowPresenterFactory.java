/*
 * Dagger factory for the lobby "happening now" presenter, which has the widest set of inputs among
 * the lobby factories. get() resolves four providers (event, session, meeting and open-URI) and
 * forwards their values with the module to LobbyModule.provideLobbyHappeningNowPresenter. Nothing
 * is cached, so every get() resolves all four dependencies again. The static provide method is the
 * single place where the module call and its null check happen; get() simply routes through it.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow.LobbyHappeningNowPresenter;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a LobbyHappeningNowPresenter from the shared LobbyModule instance and EventInteractor, SessionInteractor, MeetingInteractor, OpenUriProvider.
 */
public final class LobbyModule_ProvideLobbyHappeningNowPresenterFactory implements Provider {
  private final LobbyModule module;

  /**
   * Each Provider is queried lazily inside get(); building the factory triggers no dependency
   * resolution.
   */
  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  private final Provider<MeetingInteractor> meetingInteractorProvider;

  private final Provider<OpenUriProvider> openUriProviderProvider;

  /**
   * The constructor stores the providers without checking them, so a null provider surfaces only
   * later, as a NullPointerException inside get().
   */
  public LobbyModule_ProvideLobbyHappeningNowPresenterFactory(LobbyModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<MeetingInteractor> meetingInteractorProvider,
      Provider<OpenUriProvider> openUriProviderProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
    this.meetingInteractorProvider = meetingInteractorProvider;
    this.openUriProviderProvider = openUriProviderProvider;
  }

  /**
   * The arguments are evaluated left to right: event, then session, then meeting, then open-URI.
   * The module call happens only after all four providers have returned.
   */
  @Override
  public LobbyHappeningNowPresenter get() {
    return provideLobbyHappeningNowPresenter(module, eventInteractorProvider.get(), sessionInteractorProvider.get(), meetingInteractorProvider.get(), openUriProviderProvider.get());
  }

  public static LobbyModule_ProvideLobbyHappeningNowPresenterFactory create(LobbyModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<SessionInteractor> sessionInteractorProvider,
      Provider<MeetingInteractor> meetingInteractorProvider,
      Provider<OpenUriProvider> openUriProviderProvider) {
    return new LobbyModule_ProvideLobbyHappeningNowPresenterFactory(module, eventInteractorProvider, sessionInteractorProvider, meetingInteractorProvider, openUriProviderProvider);
  }

  public static LobbyHappeningNowPresenter provideLobbyHappeningNowPresenter(LobbyModule instance,
      EventInteractor eventInteractor,
      SessionInteractor sessionInteractor,
      MeetingInteractor meetingInteractor,
      OpenUriProvider openUriProvider) {
    // The argument order here has to match the parameter order of
    // LobbyModule.provideLobbyHappeningNowPresenter. A null result throws a NullPointerException
    // rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideLobbyHappeningNowPresenter(eventInteractor, sessionInteractor, meetingInteractor, openUriProvider));
  }
}
