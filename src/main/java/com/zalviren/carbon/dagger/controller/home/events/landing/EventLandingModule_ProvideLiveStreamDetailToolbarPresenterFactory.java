/*
 * Supplies the LiveStreamDetailToolbarPresenter from EventLandingModule using only an
 * OpenUriProvider and a CarbonTelemetryListener, with no interactor. get() resolves both
 * providers, and the static provideLiveStreamDetailToolbarPresenter passes them to the module
 * method, turning a null return into a NullPointerException.
 */
package com.zalviren.carbon.dagger.controller.home.events.landing;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarPresenter;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventLandingModule_ProvideLiveStreamDetailToolbarPresenterFactory implements Provider {
  private final EventLandingModule module;

  /**
   * A Provider of OpenUriProvider, not the OpenUriProvider itself; it is unwrapped in get().
   */
  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public EventLandingModule_ProvideLiveStreamDetailToolbarPresenterFactory(
      EventLandingModule module, Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.module = module;
    this.openUriProvider = openUriProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public LiveStreamDetailToolbarPresenter get() {
    // Both providers are asked on every call, the open-URI one first and then telemetry; no
    // presenter is kept between calls.
    return provideLiveStreamDetailToolbarPresenter(module, openUriProvider.get(), telemetryProvider.get());
  }

  public static EventLandingModule_ProvideLiveStreamDetailToolbarPresenterFactory create(
      EventLandingModule module, Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new EventLandingModule_ProvideLiveStreamDetailToolbarPresenterFactory(module, openUriProvider, telemetryProvider);
  }

  public static LiveStreamDetailToolbarPresenter provideLiveStreamDetailToolbarPresenter(
      EventLandingModule instance, OpenUriProvider openUriProvider,
      CarbonTelemetryListener telemetry) {
    // The module receives the two values in the order of its parameters; this method can be called
    // directly with values already in hand.
    return Preconditions.checkNotNullFromProvides(instance.provideLiveStreamDetailToolbarPresenter(openUriProvider, telemetry));
  }
}
