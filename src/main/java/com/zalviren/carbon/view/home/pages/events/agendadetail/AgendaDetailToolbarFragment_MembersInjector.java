/*
 * Dagger members injector that fills the fragment's presenter and telemetry fields from their
 * providers. Each injection calls get once per field.
 */
package com.zalviren.carbon.view.home.pages.events.agendadetail;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgendaDetailToolbarFragment_MembersInjector implements MembersInjector<AgendaDetailToolbarFragment> {
  private final Provider<AgendaDetailToolbarPresenter> presenterProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public AgendaDetailToolbarFragment_MembersInjector(Provider<AgendaDetailToolbarPresenter> presenterProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.presenterProvider = presenterProvider;
    this.telemetryProvider = telemetryProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<AgendaDetailToolbarFragment> create(Provider<AgendaDetailToolbarPresenter> presenterProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new AgendaDetailToolbarFragment_MembersInjector(presenterProvider, telemetryProvider);
  }

  @Override
  public void injectMembers(AgendaDetailToolbarFragment instance) {
    // Writes the fields directly, so they must stay non-private. Whether get returns a new or a
    // shared instance depends on how each type is bound.
    injectPresenter(instance, presenterProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  /**
   * Static, so a single field can be set without an injector instance.
   */
  public static void injectPresenter(AgendaDetailToolbarFragment instance, AgendaDetailToolbarPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTelemetry(AgendaDetailToolbarFragment instance, CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
