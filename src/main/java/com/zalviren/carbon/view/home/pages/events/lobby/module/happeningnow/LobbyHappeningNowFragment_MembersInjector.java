/*
 * Fills the three injected fields of a LobbyHappeningNowFragment. Three Providers are held, and
 * injectMembers draws one value from each. It sets the inherited telemetry field, then the
 * inherited happening-now presenter, then this class's own lobby presenter. For the two inherited
 * fields it reuses the static setters of the BaseSessionListFragment and HappeningNowFragment
 * injectors, so their fields are written the same way for this subclass.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentPresenter;
import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.events.session.base.BaseSessionListFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LobbyHappeningNowFragment_MembersInjector implements MembersInjector<LobbyHappeningNowFragment> {
  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<HappeningNowFragmentPresenter> presenterHappeningNowProvider;

  private final Provider<LobbyHappeningNowPresenter> lobbyHappeningNowPresenterProvider;

  public LobbyHappeningNowFragment_MembersInjector(
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<HappeningNowFragmentPresenter> presenterHappeningNowProvider,
      Provider<LobbyHappeningNowPresenter> lobbyHappeningNowPresenterProvider) {
    this.telemetryProvider = telemetryProvider;
    this.presenterHappeningNowProvider = presenterHappeningNowProvider;
    this.lobbyHappeningNowPresenterProvider = lobbyHappeningNowPresenterProvider;
  }

  public static MembersInjector<LobbyHappeningNowFragment> create(
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<HappeningNowFragmentPresenter> presenterHappeningNowProvider,
      Provider<LobbyHappeningNowPresenter> lobbyHappeningNowPresenterProvider) {
    return new LobbyHappeningNowFragment_MembersInjector(telemetryProvider, presenterHappeningNowProvider, lobbyHappeningNowPresenterProvider);
  }

  @Override
  public void injectMembers(LobbyHappeningNowFragment instance) {
    // Order runs from the most general setter to this class's own. Each get() is called once per
    // injection, so a scoped Provider yields its shared instance and an unscoped one a new object.
    BaseSessionListFragment_MembersInjector.injectTelemetry(instance, telemetryProvider.get());
    HappeningNowFragment_MembersInjector.injectPresenterHappeningNow(instance, presenterHappeningNowProvider.get());
    injectLobbyHappeningNowPresenter(instance, lobbyHappeningNowPresenterProvider.get());
  }

  /**
   * Sets only the lobby presenter. Code that fills the fragment by hand must also call the two
   * inherited setters, or those fields stay unset.
   */
  public static void injectLobbyHappeningNowPresenter(LobbyHappeningNowFragment instance,
      LobbyHappeningNowPresenter lobbyHappeningNowPresenter) {
    instance.lobbyHappeningNowPresenter = lobbyHappeningNowPresenter;
  }
}
