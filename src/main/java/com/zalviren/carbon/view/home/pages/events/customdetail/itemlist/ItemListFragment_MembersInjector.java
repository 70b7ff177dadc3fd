/*
 * Fills the presenter, URI-opener and telemetry fields of an ItemListFragment from three
 * providers. injectMembers calls get() once per provider and assigns each result through a static
 * inject method. Each of those methods can also set one field directly.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.itemlist;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemListFragment_MembersInjector implements MembersInjector<ItemListFragment> {
  private final Provider<ItemListPresenter> presenterProvider;

  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public ItemListFragment_MembersInjector(Provider<ItemListPresenter> presenterProvider,
      Provider<OpenUriProvider> openUriProvider, Provider<CarbonTelemetryListener> telemetryProvider) {
    this.presenterProvider = presenterProvider;
    this.openUriProvider = openUriProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<ItemListFragment> create(Provider<ItemListPresenter> presenterProvider,
      Provider<OpenUriProvider> openUriProvider, Provider<CarbonTelemetryListener> telemetryProvider) {
    return new ItemListFragment_MembersInjector(presenterProvider, openUriProvider, telemetryProvider);
  }

  /**
   * Fields are written in the order presenter, URI opener, telemetry. The providers are asked
   * again on every call, so whether instances are shared is decided by the providers.
   */
  @Override
  public void injectMembers(ItemListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectOpenUriProvider(instance, openUriProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectPresenter(ItemListFragment instance, ItemListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectOpenUriProvider(ItemListFragment instance, OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static void injectTelemetry(ItemListFragment instance, CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
