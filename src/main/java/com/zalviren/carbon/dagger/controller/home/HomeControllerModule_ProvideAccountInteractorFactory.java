/*
 * Builds an AccountInteractor for the home controller graph. It resolves a SessionManager, a
 * RealmInteractor and a Single of CarbonNetworkManager from their providers and passes them to
 * HomeControllerModule.provideAccountInteractor. The instance method get() and the static
 * provideAccountInteractor share one path, so both apply the same non-null check. Nothing is
 * cached: each get() asks all three providers again and calls the module once more.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

/**
 * Raw Provider for AccountInteractor, depending on the session, Realm and the network Single.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class HomeControllerModule_ProvideAccountInteractorFactory implements Provider {
  // The module's provideAccountInteractor does the actual construction; this factory only gathers
  // its arguments.
  private final HomeControllerModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<RealmInteractor> realmInteractorProvider;

  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;


  public HomeControllerModule_ProvideAccountInteractorFactory(HomeControllerModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.realmInteractorProvider = realmInteractorProvider;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
  }

  @Override
  public AccountInteractor get() {
    // Arguments are fetched left to right, session first, and a provider that throws stops the
    // call before the module is reached.
    return provideAccountInteractor(module, sessionManagerProvider.get(), realmInteractorProvider.get(), carbonNetworkManagerSingleProvider.get());
  }

  public static HomeControllerModule_ProvideAccountInteractorFactory create(
      HomeControllerModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider) {
    return new HomeControllerModule_ProvideAccountInteractorFactory(module, sessionManagerProvider, realmInteractorProvider, carbonNetworkManagerSingleProvider);
  }

  public static AccountInteractor provideAccountInteractor(HomeControllerModule instance,
      SessionManager sessionManager, RealmInteractor realmInteractor, Single<CarbonNetworkManager> carbonNetworkManagerSingle) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null interactor.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountInteractor(sessionManager, realmInteractor, carbonNetworkManagerSingle));
  }
}
