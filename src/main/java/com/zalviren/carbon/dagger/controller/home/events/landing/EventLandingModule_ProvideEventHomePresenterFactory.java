/*
 * Builds the EventLandingPresenter from four dependencies: an EventInteractor, a
 * CarbonReviewManager, an OpenUriProvider and a CarbonTelemetryListener. Each is held as a
 * Provider, resolved once per get() call, and passed in that order to the static
 * provideEventHomePresenter. That method invokes EventLandingModule.provideEventHomePresenter and
 * rejects a null result.
 */
package com.zalviren.carbon.dagger.controller.home.events.landing;

import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingPresenter;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventLandingModule_ProvideEventHomePresenterFactory implements Provider {
  private final EventLandingModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<CarbonReviewManager> carbonReviewManagerProvider;

  /**
   * Despite its name, this field is a Provider that supplies an OpenUriProvider; get() unwraps it
   * before the module call.
   */
  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public EventLandingModule_ProvideEventHomePresenterFactory(EventLandingModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<CarbonReviewManager> carbonReviewManagerProvider,
      Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.carbonReviewManagerProvider = carbonReviewManagerProvider;
    this.openUriProvider = openUriProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public EventLandingPresenter get() {
    // All four providers are asked on each call, left to right, and the factory keeps none of the
    // results.
    return provideEventHomePresenter(module, eventInteractorProvider.get(), carbonReviewManagerProvider.get(), openUriProvider.get(), telemetryProvider.get());
  }

  public static EventLandingModule_ProvideEventHomePresenterFactory create(
      EventLandingModule module, Provider<EventInteractor> eventInteractorProvider,
      Provider<CarbonReviewManager> carbonReviewManagerProvider,
      Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    // Only stores the providers; nothing is resolved yet.
    return new EventLandingModule_ProvideEventHomePresenterFactory(module, eventInteractorProvider, carbonReviewManagerProvider, openUriProvider, telemetryProvider);
  }

  public static EventLandingPresenter provideEventHomePresenter(EventLandingModule instance,
      EventInteractor eventInteractor, CarbonReviewManager carbonReviewManager,
      OpenUriProvider openUriProvider, CarbonTelemetryListener telemetry) {
    // Values go to the module by position, matching its parameters; a null presenter throws
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideEventHomePresenter(eventInteractor, carbonReviewManager, openUriProvider, telemetry));
  }
}
