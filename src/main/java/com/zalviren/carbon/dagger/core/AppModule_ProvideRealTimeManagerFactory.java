/*
 * Supplies a RealTimeManager from the AppModule's no-argument provideRealTimeManager, asking the
 * module again on each get call.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRealTimeManagerFactory implements Provider<RealTimeManager> {
  private final AppModule module;

  public AppModule_ProvideRealTimeManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RealTimeManager get() {
    return provideRealTimeManager(module);
  }

  public static AppModule_ProvideRealTimeManagerFactory create(AppModule module) {
    return new AppModule_ProvideRealTimeManagerFactory(module);
  }

  public static RealTimeManager provideRealTimeManager(AppModule instance) {
    // Rejects a null manager with NullPointerException, so callers of get or of this static method
    // never see null.
    return Preconditions.checkNotNullFromProvides(instance.provideRealTimeManager());
  }
}
