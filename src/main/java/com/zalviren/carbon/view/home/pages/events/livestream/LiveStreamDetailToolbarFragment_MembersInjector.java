/*
 * Fills a LiveStreamDetailToolbarFragment's presenter, telemetry listener and URI opener fields
 * from three injection Providers. The constructor, or the static create factory, stores the
 * Providers once. Each injectMembers call then fetches a value from every Provider and writes it
 * straight into the fragment through the static inject helpers. The helpers can also be called on
 * their own to set a single field without the others.
 */
package com.zalviren.carbon.view.home.pages.events.livestream;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveStreamDetailToolbarFragment_MembersInjector implements MembersInjector<LiveStreamDetailToolbarFragment> {
  /**
   * The Provider is kept rather than a resolved value, so whether repeated injections share one
   * instance depends on how that Provider is scoped.
   */
  private final Provider<LiveStreamDetailToolbarPresenter> presenterLiveStreamDetailProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<OpenUriProvider> openUriProvider;

  public LiveStreamDetailToolbarFragment_MembersInjector(
      Provider<LiveStreamDetailToolbarPresenter> presenterLiveStreamDetailProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<OpenUriProvider> openUriProvider) {
    this.presenterLiveStreamDetailProvider = presenterLiveStreamDetailProvider;
    this.telemetryProvider = telemetryProvider;
    this.openUriProvider = openUriProvider;
  }

  public static MembersInjector<LiveStreamDetailToolbarFragment> create(
      Provider<LiveStreamDetailToolbarPresenter> presenterLiveStreamDetailProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<OpenUriProvider> openUriProvider) {
    return new LiveStreamDetailToolbarFragment_MembersInjector(presenterLiveStreamDetailProvider, telemetryProvider, openUriProvider);
  }

  @Override
  public void injectMembers(LiveStreamDetailToolbarFragment instance) {
    // Values are fetched in the order presenter, telemetry, URI opener; if a Provider's get
    // throws, the fields after it stay unset.
    injectPresenterLiveStreamDetail(instance, presenterLiveStreamDetailProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
    injectOpenUriProvider(instance, openUriProvider.get());
  }

  public static void injectPresenterLiveStreamDetail(LiveStreamDetailToolbarFragment instance,
      LiveStreamDetailToolbarPresenter presenterLiveStreamDetail) {
    // Direct assignment means the fragment's field must be non-private and visible from this
    // package; a null argument is stored as is.
    instance.presenterLiveStreamDetail = presenterLiveStreamDetail;
  }

  public static void injectTelemetry(LiveStreamDetailToolbarFragment instance,
      CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }

  public static void injectOpenUriProvider(LiveStreamDetailToolbarFragment instance,
      OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }
}
