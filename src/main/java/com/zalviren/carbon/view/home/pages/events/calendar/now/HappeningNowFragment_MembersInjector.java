/*
 * Fills a HappeningNowFragment's telemetry listener and presenter from two Providers. The
 * telemetry field is set through the injectTelemetry method of
 * BaseSessionListFragment_MembersInjector, whose setter accepts this fragment. The presenter is
 * written by this class's own static setter, so each field is assigned by the class that declares
 * the setter for it.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.now;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HappeningNowFragment_MembersInjector implements MembersInjector<HappeningNowFragment> {
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<HappeningNowFragmentPresenter> presenterHappeningNowProvider;

  public HappeningNowFragment_MembersInjector(Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<HappeningNowFragmentPresenter> presenterHappeningNowProvider) {
    this.telemetryProvider = telemetryProvider;
    this.presenterHappeningNowProvider = presenterHappeningNowProvider;
  }

  public static MembersInjector<HappeningNowFragment> create(
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<HappeningNowFragmentPresenter> presenterHappeningNowProvider) {
    return new HappeningNowFragment_MembersInjector(telemetryProvider, presenterHappeningNowProvider);
  }

  /**
   * The telemetry field set by the base session list injector is filled before the fragment's own
   * presenter. Each provider is asked for a value every time this method runs, and this class
   * keeps none of those values.
   */
  @Override
  public void injectMembers(HappeningNowFragment instance) {
    BaseSessionListFragment_MembersInjector.injectTelemetry(instance, telemetryProvider.get());
    injectPresenterHappeningNow(instance, presenterHappeningNowProvider.get());
  }

  public static void injectPresenterHappeningNow(HappeningNowFragment instance,
      HappeningNowFragmentPresenter presenterHappeningNow) {
    instance.presenterHappeningNow = presenterHappeningNow;
  }
}
