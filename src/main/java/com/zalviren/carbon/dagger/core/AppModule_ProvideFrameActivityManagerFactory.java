/*
 * Supplies the FrameActivityManager from AppModule without any inputs. get() delegates to the
 * static provideFrameActivityManager, which can also be called without an instance of this class.
 * That static method throws if the module returns null, so a null manager is rejected here.
 */
package com.zalviren.carbon.dagger.core;

import com.drarerex.frame.provider.manager.FrameActivityManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFrameActivityManagerFactory implements Provider<FrameActivityManager> {
  private final AppModule module;

  public AppModule_ProvideFrameActivityManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FrameActivityManager get() {
    return provideFrameActivityManager(module);
  }

  public static AppModule_ProvideFrameActivityManagerFactory create(AppModule module) {
    return new AppModule_ProvideFrameActivityManagerFactory(module);
  }

  public static FrameActivityManager provideFrameActivityManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFrameActivityManager());
  }
}
