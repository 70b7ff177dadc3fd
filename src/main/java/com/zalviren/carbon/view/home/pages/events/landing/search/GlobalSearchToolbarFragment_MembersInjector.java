/*
 * Dagger member injector for GlobalSearchToolbarFragment. injectMembers asks each of the three
 * providers for a value and writes it into the fragment. The presenter goes into the field
 * presenterGlobalSearch, the URI opener into openUriProvider and the telemetry listener into
 * telemetry. The static inject methods perform the single writes and can be called on their own.
 */
package com.zalviren.carbon.view.home.pages.events.landing.search;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlobalSearchToolbarFragment_MembersInjector implements MembersInjector<GlobalSearchToolbarFragment> {
  private final Provider<GlobalSearchToolbarPresenter> presenterProvider;

  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public GlobalSearchToolbarFragment_MembersInjector(
      Provider<GlobalSearchToolbarPresenter> presenterProvider,
      Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.presenterProvider = presenterProvider;
    this.openUriProvider = openUriProvider;
    this.telemetryProvider = telemetryProvider;
  }

  /**
   * Static factory equal to the constructor; providers are only resolved in injectMembers.
   */
  public static MembersInjector<GlobalSearchToolbarFragment> create(
      Provider<GlobalSearchToolbarPresenter> presenterProvider,
      Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new GlobalSearchToolbarFragment_MembersInjector(presenterProvider, openUriProvider, telemetryProvider);
  }

  @Override
  public void injectMembers(GlobalSearchToolbarFragment instance) {
    // Each provider's get() is called once per injection, in the order presenter, URI opener,
    // telemetry.
    injectPresenter(instance, presenterProvider.get());
    injectOpenUriProvider(instance, openUriProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  /**
   * The parameter is called presenter, but it lands in presenterGlobalSearch, the field
   * initPresenter returns.
   */
  public static void injectPresenter(GlobalSearchToolbarFragment instance,
      GlobalSearchToolbarPresenter presenter) {
    instance.presenterGlobalSearch = presenter;
  }

  public static void injectOpenUriProvider(GlobalSearchToolbarFragment instance,
      OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static void injectTelemetry(GlobalSearchToolbarFragment instance,
      CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
