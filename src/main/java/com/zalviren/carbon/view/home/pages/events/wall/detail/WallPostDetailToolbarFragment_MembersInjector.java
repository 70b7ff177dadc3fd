/*
 * Fills the injected fields of a WallPostDetailToolbarFragment, its presenter and telemetry
 * listener, from two providers. injectMembers asks both providers on each call and stores the
 * results in the fragment's protected fields. The static methods set one field at a time.
 */
package com.zalviren.carbon.view.home.pages.events.wall.detail;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WallPostDetailToolbarFragment_MembersInjector implements MembersInjector<WallPostDetailToolbarFragment> {
  private final Provider<WallPostDetailPresenter> presenterProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public WallPostDetailToolbarFragment_MembersInjector(Provider<WallPostDetailPresenter> presenterProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.presenterProvider = presenterProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<WallPostDetailToolbarFragment> create(
      Provider<WallPostDetailPresenter> presenterProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new WallPostDetailToolbarFragment_MembersInjector(presenterProvider, telemetryProvider);
  }

  @Override
  public void injectMembers(WallPostDetailToolbarFragment instance) {
    // The presenter is assigned before telemetry, each taken from its provider at this moment.
    injectPresenter(instance, presenterProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectPresenter(WallPostDetailToolbarFragment instance, WallPostDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTelemetry(WallPostDetailToolbarFragment instance, CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
