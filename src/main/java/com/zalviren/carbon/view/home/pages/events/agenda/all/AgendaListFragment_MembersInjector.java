/*
 * Fills AgendaListFragment's fields from two providers. The telemetry listener goes in through the
 * session-list base injector's static helper, and then the presenter is written directly into the
 * fragment's field. Each injectMembers call takes a fresh get() from both providers.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.all;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgendaListFragment_MembersInjector implements MembersInjector<AgendaListFragment> {
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<AgendaListPresenter> presenterProvider;

  public AgendaListFragment_MembersInjector(Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<AgendaListPresenter> presenterProvider) {
    this.telemetryProvider = telemetryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AgendaListFragment> create(Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<AgendaListPresenter> presenterProvider) {
    return new AgendaListFragment_MembersInjector(telemetryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AgendaListFragment instance) {
    BaseSessionListFragment_MembersInjector.injectTelemetry(instance, telemetryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, which works because the field is protected and this class is in
   * the same package.
   */
  public static void injectPresenter(AgendaListFragment instance, AgendaListPresenter presenter) {
    instance.presenter = presenter;
  }
}
