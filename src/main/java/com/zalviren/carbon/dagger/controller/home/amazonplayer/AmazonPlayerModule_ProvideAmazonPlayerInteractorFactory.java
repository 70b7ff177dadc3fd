/*
 * Returns the result of AmazonPlayerModule.provideAmazonPlayerInteractor through a typed Provider,
 * after a non-null check. The module constructs a new AmazonPlayerInteractor on each call, so each
 * get() yields a distinct instance.
 */
package com.zalviren.carbon.dagger.controller.home.amazonplayer;

import com.zalviren.carbon.provider.manager.amazonplayer.AmazonPlayerInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Needs nothing besides the module; a new interactor on every call unless the module keeps one.
 */
public final class AmazonPlayerModule_ProvideAmazonPlayerInteractorFactory implements Provider<AmazonPlayerInteractor> {
  private final AmazonPlayerModule module;

  public AmazonPlayerModule_ProvideAmazonPlayerInteractorFactory(AmazonPlayerModule module) {
    this.module = module;
  }

  @Override
  public AmazonPlayerInteractor get() {
    // No dependency providers are consulted; the module is the only input.
    return provideAmazonPlayerInteractor(module);
  }

  public static AmazonPlayerModule_ProvideAmazonPlayerInteractorFactory create(AmazonPlayerModule module) {
    return new AmazonPlayerModule_ProvideAmazonPlayerInteractorFactory(module);
  }

  public static AmazonPlayerInteractor provideAmazonPlayerInteractor(AmazonPlayerModule instance) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAmazonPlayerInteractor());
  }
}
