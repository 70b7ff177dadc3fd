/*
 * Fills a SessionListFragment's injectable fields from two Dagger providers: the telemetry
 * listener and the session list presenter. Telemetry is assigned through the base class's static
 * injectTelemetry, so the field declared on BaseSessionListFragment is set by the same routine its
 * own injector uses. Each injectMembers call asks both providers for a value, telemetry first,
 * then the presenter.
 */
package com.zalviren.carbon.view.home.pages.events.session;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionListFragment_MembersInjector implements MembersInjector<SessionListFragment> {
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<SessionListPresenter> presenterProvider;

  public SessionListFragment_MembersInjector(Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<SessionListPresenter> presenterProvider) {
    this.telemetryProvider = telemetryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SessionListFragment> create(Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<SessionListPresenter> presenterProvider) {
    return new SessionListFragment_MembersInjector(telemetryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SessionListFragment instance) {
    // Delegates because the telemetry field belongs to BaseSessionListFragment; this injector
    // itself only adds the presenter assignment.
    BaseSessionListFragment_MembersInjector.injectTelemetry(instance, telemetryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SessionListFragment instance, SessionListPresenter presenter) {
    instance.presenter = presenter;
  }
}
