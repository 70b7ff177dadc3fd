/*
 * Resolves a Single of CarbonNetworkManager and hands it to
 * HomeControllerModule.provideAttendeeInteractor, then returns the module's result after a
 * non-null check. Each get() repeats both steps, so reusing one interactor is up to the module or
 * the provider passed in.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

/**
 * Raw Provider for AttendeeInteractor, depending on the network Single only.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class HomeControllerModule_ProvideAttendeeInteractorFactory implements Provider {
  private final HomeControllerModule module;

  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;


  public HomeControllerModule_ProvideAttendeeInteractorFactory(HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider) {
    this.module = module;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
  }

  @Override
  public AttendeeInteractor get() {
    // The class implements the raw Provider type, so this narrowed return type is seen only by
    // callers holding the concrete factory class; through Provider the value comes back as Object.
    return provideAttendeeInteractor(module, carbonNetworkManagerSingleProvider.get());
  }

  public static HomeControllerModule_ProvideAttendeeInteractorFactory create(
      HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider) {
    return new HomeControllerModule_ProvideAttendeeInteractorFactory(module, carbonNetworkManagerSingleProvider);
  }

  public static AttendeeInteractor provideAttendeeInteractor(HomeControllerModule instance,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle) {
    // A null from the module ends here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAttendeeInteractor(carbonNetworkManagerSingle));
  }
}
