/*
 * Supplies a MeetingInteractor by resolving the network manager Single and the RealTimeManager
 * from their providers and passing both to the module's provideMeetingInteractor. Nothing is
 * resolved at construction; each get() asks both providers again and calls the module once. A null
 * result from the module is rejected with a NullPointerException by
 * Preconditions.checkNotNullFromProvides.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class HomeControllerModule_ProvideMeetingInteractorFactory implements Provider {
  private final HomeControllerModule module;

  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  // Its RealTimeManager type matches what the real-time manager factory in this package returns.
  private final Provider<RealTimeManager> realTimeManagerProvider;

  public HomeControllerModule_ProvideMeetingInteractorFactory(HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    this.module = module;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
    this.realTimeManagerProvider = realTimeManagerProvider;
  }

  @Override
  public MeetingInteractor get() {
    // The Single provider is asked before the RealTimeManager provider, following argument order.
    // If the first throws, the second is never asked.
    return provideMeetingInteractor(module, carbonNetworkManagerSingleProvider.get(), realTimeManagerProvider.get());
  }

  public static HomeControllerModule_ProvideMeetingInteractorFactory create(
      HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    return new HomeControllerModule_ProvideMeetingInteractorFactory(module, carbonNetworkManagerSingleProvider, realTimeManagerProvider);
  }

  // Static form that get() calls; it can also be called with values already in hand.
  public static MeetingInteractor provideMeetingInteractor(HomeControllerModule instance,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle, RealTimeManager realTimeManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideMeetingInteractor(carbonNetworkManagerSingle, realTimeManager));
  }
}
