/*
 * Exposes AppModule's no-argument provideWebexAuthInteractor as a Provider and calls it on every
 * get; the module is the factory's only dependency.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideWebexAuthInteractorFactory implements Provider<WebexAuthInteractor> {
  private final AppModule module;

  public AppModule_ProvideWebexAuthInteractorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public WebexAuthInteractor get() {
    return provideWebexAuthInteractor(module);
  }

  public static AppModule_ProvideWebexAuthInteractorFactory create(AppModule module) {
    return new AppModule_ProvideWebexAuthInteractorFactory(module);
  }

  public static WebexAuthInteractor provideWebexAuthInteractor(AppModule instance) {
    // A null from the module method raises a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideWebexAuthInteractor());
  }
}
