/*
 * Dagger members injector for the session participants fragment. It sets the base attendee-list
 * telemetry field, then the participants presenter, calling each provider once per injection.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.people;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionParticipantsFragment_MembersInjector implements MembersInjector<SessionParticipantsFragment> {
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  /**
   * Supplies the fragment's paginatedAttendeesPresenter field, typed as
   * SessionParticipantsPresenter.
   */
  private final Provider<SessionParticipantsPresenter> paginatedAttendeesPresenterProvider;

  public SessionParticipantsFragment_MembersInjector(Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<SessionParticipantsPresenter> paginatedAttendeesPresenterProvider) {
    this.telemetryProvider = telemetryProvider;
    this.paginatedAttendeesPresenterProvider = paginatedAttendeesPresenterProvider;
  }

  public static MembersInjector<SessionParticipantsFragment> create(Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<SessionParticipantsPresenter> paginatedAttendeesPresenterProvider) {
    return new SessionParticipantsFragment_MembersInjector(telemetryProvider, paginatedAttendeesPresenterProvider);
  }

  @Override
  public void injectMembers(SessionParticipantsFragment instance) {
    // The telemetry field belongs to the base attendee-list fragment, so the base injector's
    // static method sets it.
    BaseAttendeeListFragment_MembersInjector.injectTelemetry(instance, telemetryProvider.get());
    injectPaginatedAttendeesPresenter(instance, paginatedAttendeesPresenterProvider.get());
  }

  /**
   * Writes the field directly, so it must stay non-private in the fragment.
   */
  public static void injectPaginatedAttendeesPresenter(SessionParticipantsFragment instance, SessionParticipantsPresenter paginatedAttendeesPresenter) {
    instance.paginatedAttendeesPresenter = paginatedAttendeesPresenter;
  }
}
