/*
 * Dagger member injector for EventLandingFragment. It holds one Provider each for the presenter,
 * the URI opener, telemetry and the review manager. injectMembers asks each provider for a value
 * and writes it into the matching field of the fragment. The static inject methods do the single
 * field writes, so they can also be called directly with a ready value.
 */
package com.zalviren.carbon.view.home.pages.events.landing;

import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventLandingFragment_MembersInjector implements MembersInjector<EventLandingFragment> {
  private final Provider<EventLandingPresenter> presenterProvider;

  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<CarbonReviewManager> reviewManagerProvider;

  public EventLandingFragment_MembersInjector(Provider<EventLandingPresenter> presenterProvider,
      Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<CarbonReviewManager> reviewManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.openUriProvider = openUriProvider;
    this.telemetryProvider = telemetryProvider;
    this.reviewManagerProvider = reviewManagerProvider;
  }

  /**
   * Static factory; it does the same as the constructor and keeps the providers unresolved until
   * injectMembers runs.
   */
  public static MembersInjector<EventLandingFragment> create(
      Provider<EventLandingPresenter> presenterProvider, Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<CarbonReviewManager> reviewManagerProvider) {
    return new EventLandingFragment_MembersInjector(presenterProvider, openUriProvider, telemetryProvider, reviewManagerProvider);
  }

  /**
   * Calls get() on each provider once per injection, so a provider that is not scoped hands each
   * fragment instance its own object.
   */
  @Override
  public void injectMembers(EventLandingFragment instance) {
    // Fields are filled in this fixed order: presenter, OpenUriProvider, telemetry, review
    // manager.
    injectPresenter(instance, presenterProvider.get());
    injectOpenUriProvider(instance, openUriProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
    injectReviewManager(instance, reviewManagerProvider.get());
  }

  /**
   * Writes straight into the fragment's package-visible field, so that field must not be private.
   */
  public static void injectPresenter(EventLandingFragment instance,
      EventLandingPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectOpenUriProvider(EventLandingFragment instance,
      OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static void injectTelemetry(EventLandingFragment instance,
      CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }

  public static void injectReviewManager(EventLandingFragment instance,
      CarbonReviewManager reviewManager) {
    instance.reviewManager = reviewManager;
  }
}
