/*
 * Supplies a WallInteractor by resolving the network manager Single from its provider on each
 * get() and handing it to the module's provideWallInteractor, once per call. A null return is
 * turned into a NullPointerException by Preconditions.checkNotNullFromProvides.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class HomeControllerModule_ProvideWallInteractorFactory implements Provider {
  private final HomeControllerModule module;

  // Passed through as an unsubscribed Single, so no network manager is obtained while the
  // interactor is built.
  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  public HomeControllerModule_ProvideWallInteractorFactory(HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider) {
    this.module = module;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
  }

  @Override
  public WallInteractor get() {
    return provideWallInteractor(module, carbonNetworkManagerSingleProvider.get());
  }

  public static HomeControllerModule_ProvideWallInteractorFactory create(HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider) {
    return new HomeControllerModule_ProvideWallInteractorFactory(module, carbonNetworkManagerSingleProvider);
  }

  // Static so resolved values can be passed in directly, without a factory instance.
  public static WallInteractor provideWallInteractor(HomeControllerModule instance,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle) {
    return Preconditions.checkNotNullFromProvides(instance.provideWallInteractor(carbonNetworkManagerSingle));
  }
}
