/*
 * Yields the CarbonTelemetryListener that AppModule provides, calling the module again on each
 * get() because this class holds no instance. The event, user and upload bindings and both
 * presenters share one listener only because the component wraps this factory in DoubleCheck. A
 * null from the module is rejected by checkNotNullFromProvides.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCarbonTelemetryListenerFactory implements Provider<CarbonTelemetryListener> {
  private final AppModule module;

  public AppModule_ProvideCarbonTelemetryListenerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CarbonTelemetryListener get() {
    return provideCarbonTelemetryListener(module);
  }

  public static AppModule_ProvideCarbonTelemetryListenerFactory create(AppModule module) {
    return new AppModule_ProvideCarbonTelemetryListenerFactory(module);
  }

  public static CarbonTelemetryListener provideCarbonTelemetryListener(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCarbonTelemetryListener());
  }
}
