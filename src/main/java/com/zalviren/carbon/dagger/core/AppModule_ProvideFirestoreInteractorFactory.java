/*
 * Builds a FirestoreInteractor from three dependencies: a Single of the network manager, a
 * UserInteractor and a CryptoInteractor, each taken from the provider passed in at creation. get
 * resolves all three and forwards them to the AppModule's provideFirestoreInteractor. The static
 * provideFirestoreInteractor lets code that already holds the values skip the providers. A null
 * from the module surfaces as a NullPointerException.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

public final class AppModule_ProvideFirestoreInteractorFactory implements Provider<FirestoreInteractor> {
  private final AppModule module;

  /**
   * Holds a provider of the Single, not of the manager, and the Single reaches the module
   * unsubscribed.
   */
  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<CryptoInteractor> cryptoInteractorProvider;

  public AppModule_ProvideFirestoreInteractorFactory(AppModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<CryptoInteractor> cryptoInteractorProvider) {
    this.module = module;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.cryptoInteractorProvider = cryptoInteractorProvider;
  }

  @Override
  public FirestoreInteractor get() {
    // Dependencies are fetched in this order: network Single, then user interactor, then crypto
    // interactor. An exception from an earlier provider stops the later ones from being called,
    // and each get fetches all three again.
    return provideFirestoreInteractor(module, carbonNetworkManagerSingleProvider.get(), userInteractorProvider.get(), cryptoInteractorProvider.get());
  }

  public static AppModule_ProvideFirestoreInteractorFactory create(AppModule module,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<CryptoInteractor> cryptoInteractorProvider) {
    return new AppModule_ProvideFirestoreInteractorFactory(module, carbonNetworkManagerSingleProvider, userInteractorProvider, cryptoInteractorProvider);
  }

  public static FirestoreInteractor provideFirestoreInteractor(AppModule instance,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle, UserInteractor userInteractor,
      CryptoInteractor cryptoInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirestoreInteractor(carbonNetworkManagerSingle, userInteractor, cryptoInteractor));
  }
}
