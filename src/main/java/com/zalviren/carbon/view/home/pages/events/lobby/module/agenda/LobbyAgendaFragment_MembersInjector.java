/*
 * Sets a LobbyAgendaFragment's presenter and telemetry fields from two Providers. Each
 * injectMembers call fetches one value from each Provider and assigns it through the matching
 * static helper. The same helpers can be called separately to set just one field.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LobbyAgendaFragment_MembersInjector implements MembersInjector<LobbyAgendaFragment> {
  private final Provider<LobbyAgendaPresenter> presenterLobbyAgendaProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public LobbyAgendaFragment_MembersInjector(
      Provider<LobbyAgendaPresenter> presenterLobbyAgendaProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.presenterLobbyAgendaProvider = presenterLobbyAgendaProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<LobbyAgendaFragment> create(
      Provider<LobbyAgendaPresenter> presenterLobbyAgendaProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new LobbyAgendaFragment_MembersInjector(presenterLobbyAgendaProvider, telemetryProvider);
  }

  @Override
  public void injectMembers(LobbyAgendaFragment instance) {
    // The presenter is fetched and assigned before telemetry, so an exception from the presenter
    // Provider leaves telemetry unset.
    injectPresenterLobbyAgenda(instance, presenterLobbyAgendaProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectPresenterLobbyAgenda(LobbyAgendaFragment instance,
      LobbyAgendaPresenter presenterLobbyAgenda) {
    // Plain field writes with no null check; whatever the Provider returned, null included, lands
    // on the fragment.
    instance.presenterLobbyAgenda = presenterLobbyAgenda;
  }

  public static void injectTelemetry(LobbyAgendaFragment instance,
      CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
