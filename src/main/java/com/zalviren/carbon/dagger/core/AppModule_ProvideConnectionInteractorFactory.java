/*
 * Produces a ConnectionInteractor by handing AppModule three dependencies, each drawn from its own
 * Provider at the moment get() runs. The network manager arrives as an RxJava Single rather than a
 * ready object, so whatever the module builds gets a deferred source and must subscribe to reach
 * the manager. The constructor and create only store the providers, so no dependency is resolved
 * before get(). The static provideConnectionInteractor is where the module is called, and it
 * null-checks the result.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

public final class AppModule_ProvideConnectionInteractorFactory implements Provider<ConnectionInteractor> {
  private final AppModule module;

  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  private final Provider<MeetingInteractor> meetingInteractorProvider;

  private final Provider<RealTimeManager> realTimeManagerProvider;

  public AppModule_ProvideConnectionInteractorFactory(AppModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<MeetingInteractor> meetingInteractorProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    this.module = module;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
    this.meetingInteractorProvider = meetingInteractorProvider;
    this.realTimeManagerProvider = realTimeManagerProvider;
  }

  @Override
  public ConnectionInteractor get() {
    // The three get() calls run left to right on every call here. The component passes
    // DoubleCheck-wrapped providers, so repeated calls hand back the same network Single, meeting
    // interactor and real-time manager, and the module receives the same inputs each time.
    return provideConnectionInteractor(module, carbonNetworkManagerSingleProvider.get(), meetingInteractorProvider.get(), realTimeManagerProvider.get());
  }

  public static AppModule_ProvideConnectionInteractorFactory create(AppModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<MeetingInteractor> meetingInteractorProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    return new AppModule_ProvideConnectionInteractorFactory(module, carbonNetworkManagerSingleProvider, meetingInteractorProvider, realTimeManagerProvider);
  }

  public static ConnectionInteractor provideConnectionInteractor(AppModule instance,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle, MeetingInteractor meetingInteractor,
      RealTimeManager realTimeManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionInteractor(carbonNetworkManagerSingle, meetingInteractor, realTimeManager));
  }
}
