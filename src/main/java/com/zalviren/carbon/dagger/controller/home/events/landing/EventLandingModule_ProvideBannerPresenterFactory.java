/*
 * Supplies the BannerPresenter from EventLandingModule. get() fetches an EventInteractor from its
 * provider and passes it through the static provideBannerPresenter to the module method, which
 * throws if the module returns null.
 */
package com.zalviren.carbon.dagger.controller.home.events.landing;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.banner.BannerPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventLandingModule_ProvideBannerPresenterFactory implements Provider {
  private final EventLandingModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public EventLandingModule_ProvideBannerPresenterFactory(EventLandingModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public BannerPresenter get() {
    // A fresh provider lookup on each call; this class holds no presenter between calls.
    return provideBannerPresenter(module, eventInteractorProvider.get());
  }

  public static EventLandingModule_ProvideBannerPresenterFactory create(EventLandingModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    return new EventLandingModule_ProvideBannerPresenterFactory(module, eventInteractorProvider);
  }

  public static BannerPresenter provideBannerPresenter(EventLandingModule instance,
      EventInteractor eventInteractor) {
    // Usable directly with an interactor already resolved; throws NullPointerException if the
    // module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideBannerPresenter(eventInteractor));
  }
}
