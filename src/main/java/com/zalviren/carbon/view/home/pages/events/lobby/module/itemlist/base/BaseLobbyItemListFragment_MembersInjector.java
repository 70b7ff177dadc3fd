/*
 * Sets the two dependencies of a BaseLobbyItemListFragment, an OpenUriProvider and a
 * CarbonTelemetryListener. Each injectMembers call takes one value from each stored Provider, the
 * URI handler first and then telemetry. It writes them through public static setters, which an
 * injector for a subclass can reuse, as the happening-now injector does with its parents' setters.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseLobbyItemListFragment_MembersInjector implements MembersInjector<BaseLobbyItemListFragment> {
  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public BaseLobbyItemListFragment_MembersInjector(Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.openUriProvider = openUriProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<BaseLobbyItemListFragment> create(
      Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new BaseLobbyItemListFragment_MembersInjector(openUriProvider, telemetryProvider);
  }

  /**
   * The two fields are independent, so swapping these calls changes only the order of the
   * Provider.get() calls.
   */
  @Override
  public void injectMembers(BaseLobbyItemListFragment instance) {
    injectOpenUriProvider(instance, openUriProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectOpenUriProvider(BaseLobbyItemListFragment instance,
      OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static void injectTelemetry(BaseLobbyItemListFragment instance,
      CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
