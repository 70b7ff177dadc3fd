/*
 * Sets QrToolbarFragment's telemetry field from its provider whenever injectMembers runs. The
 * static injectTelemetry writes the field on its own and needs it to be non-private in this
 * package.
 */
package com.zalviren.carbon.view.home.pages.events.qr.fragment;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QrToolbarFragment_MembersInjector implements MembersInjector<QrToolbarFragment> {
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public QrToolbarFragment_MembersInjector(Provider<CarbonTelemetryListener> telemetryProvider) {
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<QrToolbarFragment> create(
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new QrToolbarFragment_MembersInjector(telemetryProvider);
  }

  @Override
  public void injectMembers(QrToolbarFragment instance) {
    // The provider is asked on each call, so whether the listener is shared depends on the
    // provider's scope.
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectTelemetry(QrToolbarFragment instance,
      CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
