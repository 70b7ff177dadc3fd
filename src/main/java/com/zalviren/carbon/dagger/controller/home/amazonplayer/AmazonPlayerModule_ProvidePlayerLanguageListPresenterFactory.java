/*
 * Supplies a PlayerLanguageListPresenter by delegating to AmazonPlayerModule with no other inputs.
 * Each get() returns the new presenter the module builds, after a non-null check.
 */
package com.zalviren.carbon.dagger.controller.home.amazonplayer;

import com.zalviren.carbon.view.amazon.settings.language.PlayerLanguageListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Needs nothing besides the module.
 */
public final class AmazonPlayerModule_ProvidePlayerLanguageListPresenterFactory implements Provider<PlayerLanguageListPresenter> {
  private final AmazonPlayerModule module;

  public AmazonPlayerModule_ProvidePlayerLanguageListPresenterFactory(AmazonPlayerModule module) {
    this.module = module;
  }

  @Override
  public PlayerLanguageListPresenter get() {
    // Delegates to the static method, so both entry points share the null check.
    return providePlayerLanguageListPresenter(module);
  }

  public static AmazonPlayerModule_ProvidePlayerLanguageListPresenterFactory create(AmazonPlayerModule module) {
    return new AmazonPlayerModule_ProvidePlayerLanguageListPresenterFactory(module);
  }

  public static PlayerLanguageListPresenter providePlayerLanguageListPresenter(AmazonPlayerModule instance) {
    // Throws a NullPointerException if the module gives back null.
    return Preconditions.checkNotNullFromProvides(instance.providePlayerLanguageListPresenter());
  }
}
