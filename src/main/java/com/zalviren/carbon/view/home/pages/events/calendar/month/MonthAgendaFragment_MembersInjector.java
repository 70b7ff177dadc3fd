/*
 * Fills a MonthAgendaFragment's presenter and telemetry listener fields from two Providers held by
 * the injector. injectMembers fetches the presenter first and then the listener, and passes each
 * to its own static setter, which assigns the field directly. The fragment's fields therefore
 * cannot be private, since this class writes them from the same package.
 */
package com.zalviren.carbon.view.home.pages.events.calendar.month;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonthAgendaFragment_MembersInjector implements MembersInjector<MonthAgendaFragment> {
  private final Provider<MonthAgendaFragmentPresenter> presenterMonthAgendaProvider;

  private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

  public MonthAgendaFragment_MembersInjector(
      Provider<MonthAgendaFragmentPresenter> presenterMonthAgendaProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    this.presenterMonthAgendaProvider = presenterMonthAgendaProvider;
    this.telemetryListenerProvider = telemetryListenerProvider;
  }

  public static MembersInjector<MonthAgendaFragment> create(
      Provider<MonthAgendaFragmentPresenter> presenterMonthAgendaProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    return new MonthAgendaFragment_MembersInjector(presenterMonthAgendaProvider, telemetryListenerProvider);
  }

  /**
   * Each call takes new values from the providers. Whether two fragments share one presenter
   * depends on how those providers were built, not on this class.
   */
  @Override
  public void injectMembers(MonthAgendaFragment instance) {
    injectPresenterMonthAgenda(instance, presenterMonthAgendaProvider.get());
    injectTelemetryListener(instance, telemetryListenerProvider.get());
  }

  public static void injectPresenterMonthAgenda(MonthAgendaFragment instance,
      MonthAgendaFragmentPresenter presenterMonthAgenda) {
    instance.presenterMonthAgenda = presenterMonthAgenda;
  }

  public static void injectTelemetryListener(MonthAgendaFragment instance,
      CarbonTelemetryListener telemetryListener) {
    instance.telemetryListener = telemetryListener;
  }
}
