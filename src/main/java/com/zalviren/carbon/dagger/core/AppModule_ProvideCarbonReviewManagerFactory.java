/*
 * Builds a CarbonReviewManager from the held AppModule and a Context that is pulled from
 * contextProvider at the moment get() runs, not when the factory is created. Nothing is cached
 * here, so one shared manager exists only because the component wraps this factory in DoubleCheck.
 * A null result from the module makes checkNotNullFromProvides throw.
 */
package com.zalviren.carbon.dagger.core;

import android.content.Context;

import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCarbonReviewManagerFactory implements Provider<CarbonReviewManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideCarbonReviewManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CarbonReviewManager get() {
    return provideCarbonReviewManager(module, contextProvider.get());
  }

  public static AppModule_ProvideCarbonReviewManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideCarbonReviewManagerFactory(module, contextProvider);
  }

  public static CarbonReviewManager provideCarbonReviewManager(AppModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCarbonReviewManager(context));
  }
}
