/*
 * Supplies a SessionInteractor by resolving the network manager Single and an
 * AttendeeHolderInteractor, then calling the module's provideSessionInteractor with both. The
 * constructor and create only store the providers. Each get() asks them again, in argument order,
 * and the module method runs once per call. A null from the module is turned into a
 * NullPointerException by Preconditions.checkNotNullFromProvides.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class HomeControllerModule_ProvideSessionInteractorFactory implements Provider {
  private final HomeControllerModule module;

  // Hands over the Single unsubscribed, so building the interactor does not by itself obtain a
  // network manager.
  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  // The AttendeeHolderInteractor is also an input to the event interactor factory. The two
  // interactors can therefore share one instance if this provider returns the same object each
  // time.
  private final Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider;

  public HomeControllerModule_ProvideSessionInteractorFactory(HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider) {
    this.module = module;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
    this.attendeeHolderInteractorProvider = attendeeHolderInteractorProvider;
  }

  @Override
  public SessionInteractor get() {
    return provideSessionInteractor(module, carbonNetworkManagerSingleProvider.get(), attendeeHolderInteractorProvider.get());
  }

  public static HomeControllerModule_ProvideSessionInteractorFactory create(
      HomeControllerModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider) {
    return new HomeControllerModule_ProvideSessionInteractorFactory(module, carbonNetworkManagerSingleProvider, attendeeHolderInteractorProvider);
  }

  // Static so the interactor can be built from values already resolved, with no factory instance.
  public static SessionInteractor provideSessionInteractor(HomeControllerModule instance,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle,
      AttendeeHolderInteractor attendeeHolderInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideSessionInteractor(carbonNetworkManagerSingle, attendeeHolderInteractor));
  }
}
