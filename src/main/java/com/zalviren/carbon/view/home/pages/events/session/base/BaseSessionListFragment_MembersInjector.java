/*
 * Sets the telemetry field of a BaseSessionListFragment from a Dagger provider. The static
 * injectTelemetry is also what SessionListFragment's injector calls, so subclass injectors reuse
 * this one assignment.
 */
package com.zalviren.carbon.view.home.pages.events.session.base;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseSessionListFragment_MembersInjector implements MembersInjector<BaseSessionListFragment> {
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public BaseSessionListFragment_MembersInjector(Provider<CarbonTelemetryListener> telemetryProvider) {
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<BaseSessionListFragment> create(Provider<CarbonTelemetryListener> telemetryProvider) {
    return new BaseSessionListFragment_MembersInjector(telemetryProvider);
  }

  @Override
  public void injectMembers(BaseSessionListFragment instance) {
    // Asks the provider for a value on each call.
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectTelemetry(BaseSessionListFragment instance, CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
