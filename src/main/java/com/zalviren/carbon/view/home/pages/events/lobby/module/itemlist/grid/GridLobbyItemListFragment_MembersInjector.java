/*
 * Fills a GridLobbyItemListFragment's injectable fields from three Dagger providers. It follows
 * the same shape as the carousel injector but carries the grid presenter type. injectMembers pulls
 * one value from each provider per call. It delegates the open-URI and telemetry fields to the
 * base-fragment injector, so those inherited fields are set before the subclass's presenter. The
 * static setter assigns the presenter field directly and may be used apart from injectMembers.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base.BaseLobbyItemListFragment_MembersInjector;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GridLobbyItemListFragment_MembersInjector implements MembersInjector<GridLobbyItemListFragment> {
  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<GridLobbyItemListPresenter> presenterLobbyItemListProvider;

  public GridLobbyItemListFragment_MembersInjector(Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<GridLobbyItemListPresenter> presenterLobbyItemListProvider) {
    this.openUriProvider = openUriProvider;
    this.telemetryProvider = telemetryProvider;
    this.presenterLobbyItemListProvider = presenterLobbyItemListProvider;
  }

  public static MembersInjector<GridLobbyItemListFragment> create(
      Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<GridLobbyItemListPresenter> presenterLobbyItemListProvider) {
    return new GridLobbyItemListFragment_MembersInjector(openUriProvider, telemetryProvider, presenterLobbyItemListProvider);
  }

  @Override
  public void injectMembers(GridLobbyItemListFragment instance) {
    // The order matters only as far as the base injector's setters are concerned. Those two
    // inherited fields are written before the presenter, and each get() call may produce a fresh
    // object depending on how the provider is bound.
    BaseLobbyItemListFragment_MembersInjector.injectOpenUriProvider(instance, openUriProvider.get());
    BaseLobbyItemListFragment_MembersInjector.injectTelemetry(instance, telemetryProvider.get());
    injectPresenterLobbyItemList(instance, presenterLobbyItemListProvider.get());
  }

  public static void injectPresenterLobbyItemList(GridLobbyItemListFragment instance,
      GridLobbyItemListPresenter presenterLobbyItemList) {
    // A plain field assignment with no validation, so a null argument leaves the fragment with a
    // null presenter.
    instance.presenterLobbyItemList = presenterLobbyItemList;
  }
}
