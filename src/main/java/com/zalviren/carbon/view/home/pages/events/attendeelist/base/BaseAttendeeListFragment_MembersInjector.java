/*
 * Fills the base people-list fragment's one injected field, the telemetry listener, for any
 * combination of its four type parameters. The static injectTelemetry is the shared entry point:
 * both injectMembers here and the attendee list fragment's injector call it, so subclasses reuse
 * one assignment. The provider is asked for its value only when injection runs.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base;

import com.zalviren.carbon.model.entity.AttendeeItem;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BaseAttendeeAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseAttendeeListFragment_MembersInjector<AttendeeType extends AttendeeItem, AttendeeAdapterType extends BaseAttendeeAdapter<AttendeeType>, AttendeeListViewType extends BaseAttendeeListView<AttendeeType>, AttendeeListPresenterType extends BaseAttendeeListPresenter<AttendeeType, AttendeeListViewType>> implements MembersInjector<BaseAttendeeListFragment<AttendeeType, AttendeeAdapterType, AttendeeListViewType, AttendeeListPresenterType>> {
  /**
   * Held unresolved; get is called only inside injectMembers, so nothing is obtained at
   * construction.
   */
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public BaseAttendeeListFragment_MembersInjector(Provider<CarbonTelemetryListener> telemetryProvider) {
    this.telemetryProvider = telemetryProvider;
  }

  public static <AttendeeType extends AttendeeItem, AttendeeAdapterType extends BaseAttendeeAdapter<AttendeeType>, AttendeeListViewType extends BaseAttendeeListView<AttendeeType>, AttendeeListPresenterType extends BaseAttendeeListPresenter<AttendeeType, AttendeeListViewType>> MembersInjector<BaseAttendeeListFragment<AttendeeType, AttendeeAdapterType, AttendeeListViewType, AttendeeListPresenterType>> create(
      Provider<CarbonTelemetryListener> telemetryProvider) {
    // create only wraps the provider, and because of erasure the type arguments have no effect at
    // run time.
    return new BaseAttendeeListFragment_MembersInjector<AttendeeType, AttendeeAdapterType, AttendeeListViewType, AttendeeListPresenterType>(telemetryProvider);
  }

  @Override
  public void injectMembers(
      BaseAttendeeListFragment<AttendeeType, AttendeeAdapterType, AttendeeListViewType, AttendeeListPresenterType> instance) {
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static <AttendeeType extends AttendeeItem, AttendeeAdapterType extends BaseAttendeeAdapter<AttendeeType>, AttendeeListViewType extends BaseAttendeeListView<AttendeeType>, AttendeeListPresenterType extends BaseAttendeeListPresenter<AttendeeType, AttendeeListViewType>> void injectTelemetry(
      BaseAttendeeListFragment<AttendeeType, AttendeeAdapterType, AttendeeListViewType, AttendeeListPresenterType> instance,
      CarbonTelemetryListener telemetry) {
    // A direct field write, possible because this class shares the fragment's package and the
    // field is protected.
    instance.telemetry = telemetry;
  }
}
