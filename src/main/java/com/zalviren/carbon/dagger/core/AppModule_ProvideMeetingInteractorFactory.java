/*
 * Builds a MeetingInteractor from a Single of the network manager and a RealTimeManager. Both are
 * resolved from providers at get time and forwarded to the AppModule's provideMeetingInteractor.
 * Creating the factory resolves nothing, so a failing dependency only shows up when get is called.
 * The result must be non-null, or a NullPointerException is thrown.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

public final class AppModule_ProvideMeetingInteractorFactory implements Provider<MeetingInteractor> {
  private final AppModule module;

  /**
   * Gives the Single itself. The network manager inside it is not obtained here, only when
   * something subscribes.
   */
  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  private final Provider<RealTimeManager> realTimeManagerProvider;

  public AppModule_ProvideMeetingInteractorFactory(AppModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    this.module = module;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
    this.realTimeManagerProvider = realTimeManagerProvider;
  }

  @Override
  public MeetingInteractor get() {
    // The network Single is requested before the RealTimeManager, and each get fetches both again.
    return provideMeetingInteractor(module, carbonNetworkManagerSingleProvider.get(), realTimeManagerProvider.get());
  }

  public static AppModule_ProvideMeetingInteractorFactory create(AppModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    return new AppModule_ProvideMeetingInteractorFactory(module, carbonNetworkManagerSingleProvider, realTimeManagerProvider);
  }

  public static MeetingInteractor provideMeetingInteractor(AppModule instance,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle, RealTimeManager realTimeManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideMeetingInteractor(carbonNetworkManagerSingle, realTimeManager));
  }
}
