/*
 * Wraps ContextModule.provideContext as a Provider of an Android Context. It holds no dependency
 * besides the module and calls the module method again on every get.
 */
package com.zalviren.carbon.dagger.core;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextModule_ProvideContextFactory implements Provider<Context> {
  private final ContextModule module;

  public ContextModule_ProvideContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextModule_ProvideContextFactory create(ContextModule module) {
    return new ContextModule_ProvideContextFactory(module);
  }

  public static Context provideContext(ContextModule instance) {
    // A null Context from the module surfaces as a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
