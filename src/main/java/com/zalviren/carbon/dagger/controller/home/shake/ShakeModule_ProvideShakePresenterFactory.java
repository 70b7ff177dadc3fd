/*
 * Supplies a ShakePresenter from ShakeModule.provideShakePresenter, which takes no dependencies,
 * so the factory holds only the module.
 */
package com.zalviren.carbon.dagger.controller.home.shake;

import com.zalviren.carbon.view.home.pages.shake.ShakePresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShakeModule_ProvideShakePresenterFactory implements Provider<ShakePresenter> {
  private final ShakeModule module;

  public ShakeModule_ProvideShakePresenterFactory(ShakeModule module) {
    this.module = module;
  }

  @Override
  public ShakePresenter get() {
    return provideShakePresenter(module);
  }

  public static ShakeModule_ProvideShakePresenterFactory create(ShakeModule module) {
    return new ShakeModule_ProvideShakePresenterFactory(module);
  }

  public static ShakePresenter provideShakePresenter(ShakeModule instance) {
    // Each call asks the module anew; a null result is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideShakePresenter());
  }
}
