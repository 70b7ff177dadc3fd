/*
 * Fills MapListToolbarFragment's injected presenter field from a provider each time injectMembers
 * runs. The provider is asked again on every call, so whether a fresh presenter comes back depends
 * on the provider.
 */
package com.zalviren.carbon.view.home.pages.events.map.map_list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapListToolbarFragment_MembersInjector implements MembersInjector<MapListToolbarFragment> {
  private final Provider<MapListToolbarPresenter> presenterMapListProvider;

  public MapListToolbarFragment_MembersInjector(
      Provider<MapListToolbarPresenter> presenterMapListProvider) {
    this.presenterMapListProvider = presenterMapListProvider;
  }

  public static MembersInjector<MapListToolbarFragment> create(
      Provider<MapListToolbarPresenter> presenterMapListProvider) {
    return new MapListToolbarFragment_MembersInjector(presenterMapListProvider);
  }

  @Override
  public void injectMembers(MapListToolbarFragment instance) {
    injectPresenterMapList(instance, presenterMapListProvider.get());
  }

  public static void injectPresenterMapList(MapListToolbarFragment instance,
      MapListToolbarPresenter presenterMapList) {
    // Plain field assignment, which needs presenterMapList to be non-private and visible in this
    // package.
    instance.presenterMapList = presenterMapList;
  }
}
