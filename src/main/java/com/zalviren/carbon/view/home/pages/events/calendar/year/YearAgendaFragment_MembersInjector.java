/*
 * Fills a YearAgendaFragment's presenter and telemetry listener fields from two Providers kept in
 * final fields. create and the constructor only store the providers. Nothing is fetched until
 * injectMembers runs, which gets the presenter and then the listener and assigns each through its
 * static setter.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.year;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YearAgendaFragment_MembersInjector implements MembersInjector<YearAgendaFragment> {
  private final Provider<YearAgendaFragmentPresenter> presenterYearAgendaProvider;

  private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

  public YearAgendaFragment_MembersInjector(
      Provider<YearAgendaFragmentPresenter> presenterYearAgendaProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    this.presenterYearAgendaProvider = presenterYearAgendaProvider;
    this.telemetryListenerProvider = telemetryListenerProvider;
  }

  public static MembersInjector<YearAgendaFragment> create(
      Provider<YearAgendaFragmentPresenter> presenterYearAgendaProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    return new YearAgendaFragment_MembersInjector(presenterYearAgendaProvider, telemetryListenerProvider);
  }

  /**
   * The presenter is set before the listener. Each call asks both providers again, so injecting
   * the same fragment twice replaces both fields with whatever the providers return the second
   * time.
   */
  @Override
  public void injectMembers(YearAgendaFragment instance) {
    injectPresenterYearAgenda(instance, presenterYearAgendaProvider.get());
    injectTelemetryListener(instance, telemetryListenerProvider.get());
  }

  /**
   * This assigns the field directly and can be called alone, for example to give the fragment a
   * presenter built elsewhere.
   */
  public static void injectPresenterYearAgenda(YearAgendaFragment instance,
      YearAgendaFragmentPresenter presenterYearAgenda) {
    instance.presenterYearAgenda = presenterYearAgenda;
  }

  public static void injectTelemetryListener(YearAgendaFragment instance,
      CarbonTelemetryListener telemetryListener) {
    instance.telemetryListener = telemetryListener;
  }
}
