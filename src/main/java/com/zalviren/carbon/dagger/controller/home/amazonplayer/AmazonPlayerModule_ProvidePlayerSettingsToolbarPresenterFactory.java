/*
 * Supplies a PlayerSettingsToolbarPresenter by calling AmazonPlayerModule's method, which takes no
 * arguments and builds a new presenter each time. The result passes a non-null check before it is
 * returned.
 */
package com.zalviren.carbon.dagger.controller.home.amazonplayer;

import com.zalviren.carbon.view.amazon.settings.PlayerSettingsToolbarPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Needs nothing besides the module.
 */
public final class AmazonPlayerModule_ProvidePlayerSettingsToolbarPresenterFactory implements Provider<PlayerSettingsToolbarPresenter> {
  private final AmazonPlayerModule module;

  public AmazonPlayerModule_ProvidePlayerSettingsToolbarPresenterFactory(AmazonPlayerModule module) {
    this.module = module;
  }

  @Override
  public PlayerSettingsToolbarPresenter get() {
    // Routes through the static method, so instance and static calls behave alike.
    return providePlayerSettingsToolbarPresenter(module);
  }

  public static AmazonPlayerModule_ProvidePlayerSettingsToolbarPresenterFactory create(AmazonPlayerModule module) {
    return new AmazonPlayerModule_ProvidePlayerSettingsToolbarPresenterFactory(module);
  }

  public static PlayerSettingsToolbarPresenter providePlayerSettingsToolbarPresenter(AmazonPlayerModule instance) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePlayerSettingsToolbarPresenter());
  }
}
