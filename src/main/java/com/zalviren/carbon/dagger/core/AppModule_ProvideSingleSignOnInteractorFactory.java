/*
 * Supplies a SingleSignOnInteractor from the AppModule's no-argument
 * provideSingleSignOnInteractor. It has no dependencies to resolve and throws NullPointerException
 * if the module returns null.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.sso.SingleSignOnInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSingleSignOnInteractorFactory implements Provider<SingleSignOnInteractor> {
  private final AppModule module;

  public AppModule_ProvideSingleSignOnInteractorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SingleSignOnInteractor get() {
    // Each call reaches the module again, so sharing one interactor across callers depends on the
    // module or on how this provider is wrapped.
    return provideSingleSignOnInteractor(module);
  }

  public static AppModule_ProvideSingleSignOnInteractorFactory create(AppModule module) {
    return new AppModule_ProvideSingleSignOnInteractorFactory(module);
  }

  public static SingleSignOnInteractor provideSingleSignOnInteractor(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSingleSignOnInteractor());
  }
}
