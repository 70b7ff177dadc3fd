/*
 * Supplies a FirebaseStorageInteractor straight from the AppModule's no-argument
 * provideFirebaseStorageInteractor, with no other dependencies to resolve first.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.firebase.storage.FirebaseStorageInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFirebaseStorageInteractorFactory implements Provider<FirebaseStorageInteractor> {
  private final AppModule module;

  public AppModule_ProvideFirebaseStorageInteractorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseStorageInteractor get() {
    // Each call reaches the module again and a null result raises NullPointerException. Any reuse
    // of one instance across calls is up to the module or to how this provider is wrapped.
    return provideFirebaseStorageInteractor(module);
  }

  public static AppModule_ProvideFirebaseStorageInteractorFactory create(AppModule module) {
    return new AppModule_ProvideFirebaseStorageInteractorFactory(module);
  }

  public static FirebaseStorageInteractor provideFirebaseStorageInteractor(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseStorageInteractor());
  }
}
