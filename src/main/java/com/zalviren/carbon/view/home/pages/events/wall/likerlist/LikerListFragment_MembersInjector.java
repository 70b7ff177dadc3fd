/*
 * Fills a LikerListFragment's injected fields from three providers: the telemetry field of the
 * base attendee-list fragment, the presenter, and the fragment's own telemetry field. Each
 * injectMembers call asks every provider for a fresh value, so any reuse of instances is up to the
 * providers.
 */
package com.zalviren.carbon.view.home.pages.events.wall.likerlist;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LikerListFragment_MembersInjector implements MembersInjector<LikerListFragment> {
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<LikerListPresenter> presenterProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider2;

  public LikerListFragment_MembersInjector(Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<LikerListPresenter> presenterProvider,
      Provider<CarbonTelemetryListener> telemetryProvider2) {
    this.telemetryProvider = telemetryProvider;
    this.presenterProvider = presenterProvider;
    this.telemetryProvider2 = telemetryProvider2;
  }

  public static MembersInjector<LikerListFragment> create(
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<LikerListPresenter> presenterProvider,
      Provider<CarbonTelemetryListener> telemetryProvider2) {
    return new LikerListFragment_MembersInjector(telemetryProvider, presenterProvider, telemetryProvider2);
  }

  @Override
  public void injectMembers(LikerListFragment instance) {
    // Base-class injection runs first, through the base injector's static helper, before the
    // subclass fields are set.
    BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, telemetryProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectTelemetry(instance, telemetryProvider2.get());
  }

  public static void injectPresenter(LikerListFragment instance, LikerListPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * This is a plain field assignment with no checks, so whatever the provider returned, including
   * null, is stored.
   */
  public static void injectTelemetry(LikerListFragment instance, CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
