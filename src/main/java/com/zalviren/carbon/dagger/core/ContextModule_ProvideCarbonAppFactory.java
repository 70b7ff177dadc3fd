/*
 * Wraps ContextModule.provideCarbonApp as a Provider of the application object, which the upload
 * interactor factory also consumes. Every get asks the module again.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.core.CarbonApp;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextModule_ProvideCarbonAppFactory implements Provider<CarbonApp> {
  private final ContextModule module;

  public ContextModule_ProvideCarbonAppFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public CarbonApp get() {
    return provideCarbonApp(module);
  }

  public static ContextModule_ProvideCarbonAppFactory create(ContextModule module) {
    return new ContextModule_ProvideCarbonAppFactory(module);
  }

  public static CarbonApp provideCarbonApp(ContextModule instance) {
    // Throws a NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideCarbonApp());
  }
}
