/*
 * Fills a MyAgendaListFragment's injected fields from two providers: telemetry goes through the
 * session-list base class's injector, then the presenter is written straight into its field. The
 * providers are queried on every injectMembers call, so each injection receives whatever instance
 * they yield at that moment.
 */
package com.zalviren.carbon.view.home.pages.events.agenda.my;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAgendaListFragment_MembersInjector
    implements MembersInjector<MyAgendaListFragment> {
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<MyAgendaListPresenter> presenterProvider;

  public MyAgendaListFragment_MembersInjector(
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<MyAgendaListPresenter> presenterProvider) {
    this.telemetryProvider = telemetryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyAgendaListFragment> create(
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<MyAgendaListPresenter> presenterProvider) {
    return new MyAgendaListFragment_MembersInjector(telemetryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MyAgendaListFragment instance) {
    BaseSessionListFragment_MembersInjector.injectTelemetry(instance, telemetryProvider.get());
    // The base class's field is set first, then this class's own field.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MyAgendaListFragment instance,
      MyAgendaListPresenter presenter) {
    // The direct write works because this injector lives in the fragment's package and the field
    // is protected.
    instance.presenter = presenter;
  }
}
