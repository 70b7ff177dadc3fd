/*
 * Fills the injectable fields of a CarouselLobbyItemListFragment from three Dagger providers. The
 * constructor or create stores the providers. Each injectMembers call then asks every provider
 * once and writes the results in a fixed order. The open-URI provider and telemetry listener go
 * through the shared base-fragment injector, then the carousel presenter goes through this class's
 * own static setter. That setter can also be called on its own to place a presenter without any
 * provider.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.base.BaseLobbyItemListFragment_MembersInjector;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarouselLobbyItemListFragment_MembersInjector implements MembersInjector<CarouselLobbyItemListFragment> {
  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<CarouselLobbyItemListPresenter> presenterLobbyItemListProvider;

  public CarouselLobbyItemListFragment_MembersInjector(Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<CarouselLobbyItemListPresenter> presenterLobbyItemListProvider) {
    this.openUriProvider = openUriProvider;
    this.telemetryProvider = telemetryProvider;
    this.presenterLobbyItemListProvider = presenterLobbyItemListProvider;
  }

  public static MembersInjector<CarouselLobbyItemListFragment> create(
      Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<CarouselLobbyItemListPresenter> presenterLobbyItemListProvider) {
    return new CarouselLobbyItemListFragment_MembersInjector(openUriProvider, telemetryProvider, presenterLobbyItemListProvider);
  }

  @Override
  public void injectMembers(CarouselLobbyItemListFragment instance) {
    // The inherited fields are filled first, so they are already set when the presenter is
    // assigned. get() runs on every call, so two fragments receive separate objects unless the
    // providers hand out shared ones.
    BaseLobbyItemListFragment_MembersInjector.injectOpenUriProvider(instance, openUriProvider.get());
    BaseLobbyItemListFragment_MembersInjector.injectTelemetry(instance, telemetryProvider.get());
    injectPresenterLobbyItemList(instance, presenterLobbyItemListProvider.get());
  }

  public static void injectPresenterLobbyItemList(CarouselLobbyItemListFragment instance,
      CarouselLobbyItemListPresenter presenterLobbyItemList) {
    // Writes the field directly, so it needs package-level access to it. No null check is made,
    // and a null presenter is stored as is.
    instance.presenterLobbyItemList = presenterLobbyItemList;
  }
}
