/*
 * Fills an AgendaStateFragment's presenter and telemetry listener fields from two Providers passed
 * to create or to the constructor. injectMembers takes one value from each provider, the presenter
 * first, and hands it to a static setter that writes straight into the fragment's field.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.state;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgendaStateFragment_MembersInjector implements MembersInjector<AgendaStateFragment> {
  private final Provider<AgendaStateFragmentPresenter> presenterAgendaStateProvider;

  private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

  public AgendaStateFragment_MembersInjector(
      Provider<AgendaStateFragmentPresenter> presenterAgendaStateProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    this.presenterAgendaStateProvider = presenterAgendaStateProvider;
    this.telemetryListenerProvider = telemetryListenerProvider;
  }

  public static MembersInjector<AgendaStateFragment> create(
      Provider<AgendaStateFragmentPresenter> presenterAgendaStateProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    return new AgendaStateFragment_MembersInjector(presenterAgendaStateProvider, telemetryListenerProvider);
  }

  /**
   * Values are taken from the providers at the moment this runs. The fragment must be injected
   * before any code reads presenterAgendaState or telemetryListener, or those fields may still be
   * unset.
   */
  @Override
  public void injectMembers(AgendaStateFragment instance) {
    injectPresenterAgendaState(instance, presenterAgendaStateProvider.get());
    injectTelemetryListener(instance, telemetryListenerProvider.get());
  }

  /**
   * These static setters let a caller assign one field on its own, with a value it already holds,
   * without going through a Provider.
   */
  public static void injectPresenterAgendaState(AgendaStateFragment instance,
      AgendaStateFragmentPresenter presenterAgendaState) {
    instance.presenterAgendaState = presenterAgendaState;
  }

  public static void injectTelemetryListener(AgendaStateFragment instance,
      CarbonTelemetryListener telemetryListener) {
    instance.telemetryListener = telemetryListener;
  }
}
