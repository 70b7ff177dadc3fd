/*
 * Hands out a CryptoInteractor by calling AppModule on every get(), with no inputs and no caching
 * of its own. The component keeps a single instance by wrapping this factory in DoubleCheck. A
 * null from the module throws in checkNotNullFromProvides.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCryptoInteractorFactory implements Provider<CryptoInteractor> {
  private final AppModule module;

  public AppModule_ProvideCryptoInteractorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CryptoInteractor get() {
    return provideCryptoInteractor(module);
  }

  public static AppModule_ProvideCryptoInteractorFactory create(AppModule module) {
    return new AppModule_ProvideCryptoInteractorFactory(module);
  }

  public static CryptoInteractor provideCryptoInteractor(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCryptoInteractor());
  }
}
