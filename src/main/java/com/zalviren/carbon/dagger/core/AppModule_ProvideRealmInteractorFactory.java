/*
 * Supplies a RealmInteractor by passing the Context from its provider to the AppModule's
 * provideRealmInteractor on each get call.
 */
package com.zalviren.carbon.dagger.core;

import android.content.Context;

import com.zalviren.carbon.provider.manager.realm.RealmInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRealmInteractorFactory implements Provider<RealmInteractor> {
  private final AppModule module;

  private final Provider<Context> appContextProvider;

  public AppModule_ProvideRealmInteractorFactory(AppModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public RealmInteractor get() {
    // The Context is fetched on every call and not stored, so this factory keeps no Context
    // reference of its own beyond the provider.
    return provideRealmInteractor(module, appContextProvider.get());
  }

  public static AppModule_ProvideRealmInteractorFactory create(AppModule module,
      Provider<Context> appContextProvider) {
    return new AppModule_ProvideRealmInteractorFactory(module, appContextProvider);
  }

  public static RealmInteractor provideRealmInteractor(AppModule instance, Context appContext) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRealmInteractor(appContext));
  }
}
