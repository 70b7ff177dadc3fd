/*
 * Supplies a FirebaseAuthInteractor by taking a Context from its provider on every get call and
 * passing it to the AppModule's provideFirebaseAuthInteractor. Which Context arrives is decided by
 * the provider given at creation.
 */
package com.zalviren.carbon.dagger.core;

import android.content.Context;

import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFirebaseAuthInteractorFactory implements Provider<FirebaseAuthInteractor> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideFirebaseAuthInteractorFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAuthInteractor get() {
    return provideFirebaseAuthInteractor(module, contextProvider.get());
  }

  public static AppModule_ProvideFirebaseAuthInteractorFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideFirebaseAuthInteractorFactory(module, contextProvider);
  }

  public static FirebaseAuthInteractor provideFirebaseAuthInteractor(AppModule instance,
      Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // of get never receive a null interactor.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAuthInteractor(context));
  }
}
