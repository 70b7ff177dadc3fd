/*
 * Fills the presenter, URI-opener and telemetry fields of a CustomDetailToolbarFragment from the
 * three providers given to the constructor or to create. injectMembers calls get() once on each
 * provider and writes each result straight into the fragment's field through the static inject
 * methods. Those static methods can also be called alone to set a single field.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomDetailToolbarFragment_MembersInjector implements MembersInjector<CustomDetailToolbarFragment> {
  private final Provider<CustomDetailPresenter> presenterProvider;

  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public CustomDetailToolbarFragment_MembersInjector(Provider<CustomDetailPresenter> presenterProvider,
      Provider<OpenUriProvider> openUriProvider, Provider<CarbonTelemetryListener> telemetryProvider) {
    this.presenterProvider = presenterProvider;
    this.openUriProvider = openUriProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<CustomDetailToolbarFragment> create(Provider<CustomDetailPresenter> presenterProvider,
      Provider<OpenUriProvider> openUriProvider, Provider<CarbonTelemetryListener> telemetryProvider) {
    return new CustomDetailToolbarFragment_MembersInjector(presenterProvider, openUriProvider, telemetryProvider);
  }

  /**
   * Fields are filled in the order presenter, URI opener, then telemetry. Every call asks each
   * provider again, so whether two fragments share one instance depends on the provider, not on
   * this class.
   */
  @Override
  public void injectMembers(CustomDetailToolbarFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectOpenUriProvider(instance, openUriProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectPresenter(CustomDetailToolbarFragment instance, CustomDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectOpenUriProvider(CustomDetailToolbarFragment instance, OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static void injectTelemetry(CustomDetailToolbarFragment instance, CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
