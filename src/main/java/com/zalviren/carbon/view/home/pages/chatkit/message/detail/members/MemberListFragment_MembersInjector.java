/*
 * Dagger members injector for MemberListFragment. injectMembers takes one telemetry listener and
 * one presenter from its providers and assigns both: the telemetry through the base fragment's
 * injector and the presenter directly into the fragment's field.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail.members;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberListFragment_MembersInjector implements MembersInjector<MemberListFragment> {
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<MemberListPresenter> presenterProvider;

  public MemberListFragment_MembersInjector(Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<MemberListPresenter> presenterProvider) {
    this.telemetryProvider = telemetryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MemberListFragment> create(
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<MemberListPresenter> presenterProvider) {
    return new MemberListFragment_MembersInjector(telemetryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MemberListFragment instance) {
    // Telemetry is set first through the base class's static injector, then the presenter; each
    // value comes from a fresh get() on its provider.
    BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, telemetryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, which works because the field is protected and this class sits in
   * the fragment's package.
   */
  public static void injectPresenter(MemberListFragment instance, MemberListPresenter presenter) {
    instance.presenter = presenter;
  }
}
