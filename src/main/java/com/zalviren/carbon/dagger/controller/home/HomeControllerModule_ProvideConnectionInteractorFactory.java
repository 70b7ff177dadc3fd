/*
 * Builds a ConnectionInteractor from three dependencies, the network Single, a MeetingInteractor
 * and a RealTimeManager, passed in that order to HomeControllerModule.provideConnectionInteractor.
 * The instance path get() and the static path provideConnectionInteractor meet in one place, where
 * the module's result is checked for null. The factory holds only its module and its providers and
 * keeps no built interactor between calls.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

/**
 * Raw Provider for ConnectionInteractor, depending on the network Single, the meeting interactor and the real-time manager.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class HomeControllerModule_ProvideConnectionInteractorFactory implements Provider {
  private final HomeControllerModule module;

  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  // This dependency is itself an interactor, so every ConnectionInteractor build also resolves a
  // MeetingInteractor.
  private final Provider<MeetingInteractor> meetingInteractorProvider;

  private final Provider<RealTimeManager> realTimeManagerProvider;


  public HomeControllerModule_ProvideConnectionInteractorFactory(HomeControllerModule module,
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
    // Providers are asked on every call in argument order: network Single first, then the meeting
    // interactor, then the real-time manager.
    return provideConnectionInteractor(module, carbonNetworkManagerSingleProvider.get(), meetingInteractorProvider.get(), realTimeManagerProvider.get());
  }

  // Static creator taking the same four values as the constructor, in the same order.
  public static HomeControllerModule_ProvideConnectionInteractorFactory create(
      HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<MeetingInteractor> meetingInteractorProvider,
      Provider<RealTimeManager> realTimeManagerProvider) {
    return new HomeControllerModule_ProvideConnectionInteractorFactory(module, carbonNetworkManagerSingleProvider, meetingInteractorProvider, realTimeManagerProvider);
  }

  public static ConnectionInteractor provideConnectionInteractor(HomeControllerModule instance,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle, MeetingInteractor meetingInteractor, RealTimeManager realTimeManager) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionInteractor(carbonNetworkManagerSingle, meetingInteractor, realTimeManager));
  }
}
