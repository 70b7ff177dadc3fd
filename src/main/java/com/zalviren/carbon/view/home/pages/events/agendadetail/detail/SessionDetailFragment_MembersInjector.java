/*
 * Dagger members injector for the session detail fragment. It fills the presenter, URI provider
 * and telemetry fields, calling each provider once per injection, in that order.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail.detail;

import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionDetailFragment_MembersInjector implements MembersInjector<SessionDetailFragment> {
  private final Provider<SessionDetailPresenter> presenterProvider;

  private final Provider<OpenUriProvider> openUriProviderProvider;

  private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

  public SessionDetailFragment_MembersInjector(Provider<SessionDetailPresenter> presenterProvider,
      Provider<OpenUriProvider> openUriProviderProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    this.presenterProvider = presenterProvider;
    this.openUriProviderProvider = openUriProviderProvider;
    this.telemetryListenerProvider = telemetryListenerProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<SessionDetailFragment> create(Provider<SessionDetailPresenter> presenterProvider,
      Provider<OpenUriProvider> openUriProviderProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    return new SessionDetailFragment_MembersInjector(presenterProvider, openUriProviderProvider, telemetryListenerProvider);
  }

  @Override
  public void injectMembers(SessionDetailFragment instance) {
    // Each field is set through its static inject method, so a single field can also be set
    // without an injector instance.
    injectPresenter(instance, presenterProvider.get());
    injectOpenUriProvider(instance, openUriProviderProvider.get());
    injectTelemetryListener(instance, telemetryListenerProvider.get());
  }

  /**
   * Writes the field directly, so it must stay non-private in the fragment.
   */
  public static void injectPresenter(SessionDetailFragment instance, SessionDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectOpenUriProvider(SessionDetailFragment instance, OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static void injectTelemetryListener(SessionDetailFragment instance, CarbonTelemetryListener telemetryListener) {
    instance.telemetryListener = telemetryListener;
  }
}
