/*
 * Injects the follow-us presenter and the telemetry listener into a FollowUsListFragment. It draws
 * a new value from each held provider on every injectMembers call and writes each one through a
 * static setter.
 */
package com.zalviren.carbon.view.home.pages.events.followus;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowUsListFragment_MembersInjector implements MembersInjector<FollowUsListFragment> {
  private final Provider<FollowUsListPresenter> presenterFollowUsListProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public FollowUsListFragment_MembersInjector(
      Provider<FollowUsListPresenter> presenterFollowUsListProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.presenterFollowUsListProvider = presenterFollowUsListProvider;
    this.telemetryProvider = telemetryProvider;
  }

  /**
   * Static factory that returns the injector typed as the MembersInjector interface.
   */
  public static MembersInjector<FollowUsListFragment> create(
      Provider<FollowUsListPresenter> presenterFollowUsListProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new FollowUsListFragment_MembersInjector(presenterFollowUsListProvider, telemetryProvider);
  }

  /**
   * The presenter is written first, then telemetry. If a provider throws, the remaining field is
   * not written.
   */
  @Override
  public void injectMembers(FollowUsListFragment instance) {
    injectPresenterFollowUsList(instance, presenterFollowUsListProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  /**
   * Writes the field behind the Kotlin lateinit property directly. Until this runs, reading
   * presenterFollowUsList from Kotlin throws UninitializedPropertyAccessException.
   */
  public static void injectPresenterFollowUsList(FollowUsListFragment instance,
      FollowUsListPresenter presenterFollowUsList) {
    instance.presenterFollowUsList = presenterFollowUsList;
  }

  public static void injectTelemetry(FollowUsListFragment instance,
      CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
