/*
 * Wraps LobbyModule.provideCarouselLobbyItemListPresenter as a javax.inject.Provider. get()
 * resolves the EventInteractor, passes it with the held module to the static helper, and returns
 * the non-null presenter. Because the module method constructs a new
 * CarouselLobbyItemListPresenterImpl, every get() yields a new presenter.
 */
package com.zalviren.carbon.dagger.controller.home.events.lobby;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.CarouselLobbyItemListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a CarouselLobbyItemListPresenter from the shared LobbyModule instance and EventInteractor.
 */
public final class LobbyModule_ProvideCarouselLobbyItemListPresenterFactory implements Provider {
  private final LobbyModule module;

  /**
   * Queried on every get(), so the interactor's lifetime is whatever this provider enforces.
   */
  private final Provider<EventInteractor> eventInteractorProvider;

  public LobbyModule_ProvideCarouselLobbyItemListPresenterFactory(LobbyModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public CarouselLobbyItemListPresenter get() {
    return provideCarouselLobbyItemListPresenter(module, eventInteractorProvider.get());
  }

  public static LobbyModule_ProvideCarouselLobbyItemListPresenterFactory create(LobbyModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    return new LobbyModule_ProvideCarouselLobbyItemListPresenterFactory(module, eventInteractorProvider);
  }

  public static CarouselLobbyItemListPresenter provideCarouselLobbyItemListPresenter(LobbyModule instance,
      EventInteractor eventInteractor) {
    // A null return from the module raises NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCarouselLobbyItemListPresenter(eventInteractor));
  }
}
