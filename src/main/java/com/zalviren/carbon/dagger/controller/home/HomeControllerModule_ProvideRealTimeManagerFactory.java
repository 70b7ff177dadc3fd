/*
 * Supplies a RealTimeManager straight from the module's provideRealTimeManager, which takes no
 * inputs, so this factory holds only the module. Each get() calls that method once, and
 * Preconditions.checkNotNullFromProvides turns a null return into a NullPointerException.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class HomeControllerModule_ProvideRealTimeManagerFactory implements Provider {
  // Stored without a null check, so a null module fails only when get() calls into it.
  private final HomeControllerModule module;

  public HomeControllerModule_ProvideRealTimeManagerFactory(HomeControllerModule module) {
    this.module = module;
  }

  @Override
  public RealTimeManager get() {
    return provideRealTimeManager(module);
  }

  public static HomeControllerModule_ProvideRealTimeManagerFactory create(HomeControllerModule module) {
    return new HomeControllerModule_ProvideRealTimeManagerFactory(module);
  }

  public static RealTimeManager provideRealTimeManager(HomeControllerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRealTimeManager());
  }
}
