/*
 * Dagger members injector for the people fragment. It sets the base class's telemetry field, then
 * the presenter field, calling each provider once per injection.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.people;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PeopleFragment_MembersInjector implements MembersInjector<PeopleFragment> {
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<BaseAttendeeListPresenter<Attendee, BaseAttendeeListView<Attendee>>> presenterProvider;

  public PeopleFragment_MembersInjector(Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<BaseAttendeeListPresenter<Attendee, BaseAttendeeListView<Attendee>>> presenterProvider) {
    this.telemetryProvider = telemetryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PeopleFragment> create(Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<BaseAttendeeListPresenter<Attendee, BaseAttendeeListView<Attendee>>> presenterProvider) {
    return new PeopleFragment_MembersInjector(telemetryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PeopleFragment instance) {
    // Telemetry is declared in the base attendee-list fragment, so it is set through the base
    // injector's static method rather than a copy here.
    BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, telemetryProvider.get());
    // Runs after the base field is set, matching the order of the constructor arguments.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's presenter field must stay non-private.
   */
  public static void injectPresenter(PeopleFragment instance, BaseAttendeeListPresenter<Attendee, BaseAttendeeListView<Attendee>> presenter) {
    instance.presenter = presenter;
  }
}
