/*
 * Supplies an ItemInteractor by passing the RxJava Single that wraps the network manager to the
 * module's provideItemInteractor. get() resolves the Single from its provider on each call. A null
 * from the module ends in a NullPointerException from Preconditions.checkNotNullFromProvides.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class HomeControllerModule_ProvideItemInteractorFactory implements Provider {
  private final HomeControllerModule module;

  // Yields the Single itself. Nothing here subscribes to it, so no network manager is produced
  // while the interactor is built.
  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  public HomeControllerModule_ProvideItemInteractorFactory(HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider) {
    this.module = module;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
  }

  @Override
  public ItemInteractor get() {
    return provideItemInteractor(module, carbonNetworkManagerSingleProvider.get());
  }

  public static HomeControllerModule_ProvideItemInteractorFactory create(
      HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider) {
    return new HomeControllerModule_ProvideItemInteractorFactory(module, carbonNetworkManagerSingleProvider);
  }

  // Static so resolved values can be passed in directly, without a factory instance.
  public static ItemInteractor provideItemInteractor(HomeControllerModule instance,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle) {
    return Preconditions.checkNotNullFromProvides(instance.provideItemInteractor(carbonNetworkManagerSingle));
  }
}
