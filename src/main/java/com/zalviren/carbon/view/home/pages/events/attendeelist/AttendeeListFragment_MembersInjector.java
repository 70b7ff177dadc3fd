/*
 * Fills the attendee list fragment's injected fields from providers: first the telemetry listener
 * through the base fragment's injector method, then the presenter directly. Each injectMembers
 * call asks both providers for a value.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttendeeListFragment_MembersInjector implements MembersInjector<AttendeeListFragment> {
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<AttendeeListPresenter> presenterProvider;

  public AttendeeListFragment_MembersInjector(Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<AttendeeListPresenter> presenterProvider) {
    this.telemetryProvider = telemetryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AttendeeListFragment> create(
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<AttendeeListPresenter> presenterProvider) {
    return new AttendeeListFragment_MembersInjector(telemetryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AttendeeListFragment instance) {
    // Telemetry is a field of the base fragment, so it is set through that class's static injector
    // rather than by a second assignment here.
    BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, telemetryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AttendeeListFragment instance, AttendeeListPresenter presenter) {
    // Writes the protected field directly, which works because this class lives in the fragment's
    // package.
    instance.presenter = presenter;
  }
}
