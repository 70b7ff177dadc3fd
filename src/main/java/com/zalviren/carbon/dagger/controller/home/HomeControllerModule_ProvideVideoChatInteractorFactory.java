/*
 * Supplies a VideoChatInteractor by resolving the network manager Single from its provider on each
 * get() and passing it to the module's provideVideoChatInteractor, which runs once per call. A
 * null result is turned into a NullPointerException by Preconditions.checkNotNullFromProvides.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class HomeControllerModule_ProvideVideoChatInteractorFactory implements Provider {
  // Module that performs the construction. It is not null-checked, so a null module fails at the
  // first get().
  private final HomeControllerModule module;

  // Returns the Single itself; this class never subscribes to it.
  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  public HomeControllerModule_ProvideVideoChatInteractorFactory(HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider) {
    this.module = module;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
  }

  @Override
  public VideoChatInteractor get() {
    return provideVideoChatInteractor(module, carbonNetworkManagerSingleProvider.get());
  }

  public static HomeControllerModule_ProvideVideoChatInteractorFactory create(
      HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider) {
    return new HomeControllerModule_ProvideVideoChatInteractorFactory(module, carbonNetworkManagerSingleProvider);
  }

  // Static form that get() calls, usable with a Single already in hand and no factory instance.
  public static VideoChatInteractor provideVideoChatInteractor(HomeControllerModule instance,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle) {
    return Preconditions.checkNotNullFromProvides(instance.provideVideoChatInteractor(carbonNetworkManagerSingle));
  }
}
