/*
 * Supplies a SessionManager built by the AppModule's provideSessionManager from a RealmInteractor.
 * Obtaining a SessionManager therefore first requires the given provider to yield a
 * RealmInteractor.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSessionManagerFactory implements Provider<SessionManager> {
  private final AppModule module;

  private final Provider<RealmInteractor> realmInteractorProvider;

  public AppModule_ProvideSessionManagerFactory(AppModule module,
      Provider<RealmInteractor> realmInteractorProvider) {
    this.module = module;
    this.realmInteractorProvider = realmInteractorProvider;
  }

  @Override
  public SessionManager get() {
    // The RealmInteractor is requested on each get, and if its provider throws, no SessionManager
    // is built.
    return provideSessionManager(module, realmInteractorProvider.get());
  }

  public static AppModule_ProvideSessionManagerFactory create(AppModule module,
      Provider<RealmInteractor> realmInteractorProvider) {
    return new AppModule_ProvideSessionManagerFactory(module, realmInteractorProvider);
  }

  public static SessionManager provideSessionManager(AppModule instance,
      RealmInteractor realmInteractor) {
    // A null SessionManager from the module raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionManager(realmInteractor));
  }
}
