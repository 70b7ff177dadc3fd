/*
 * Supplies a LocationPresenter by passing one ShakeInteractor, taken from its provider on each
 * get(), to ShakeModule.provideLocationPresenter. The static provideLocationPresenter makes the
 * same call for callers that already hold an interactor, and throws if the module returns null.
 */
package com.zalviren.carbon.dagger.controller.home.shake;

import com.zalviren.carbon.provider.network.interactor.shake.ShakeInteractor;
import com.zalviren.carbon.view.home.pages.shake.location.LocationPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShakeModule_ProvideLocationPresenterFactory implements Provider<LocationPresenter> {
  private final ShakeModule module;

  private final Provider<ShakeInteractor> shakeInteractorProvider;

  public ShakeModule_ProvideLocationPresenterFactory(ShakeModule module,
      Provider<ShakeInteractor> shakeInteractorProvider) {
    this.module = module;
    this.shakeInteractorProvider = shakeInteractorProvider;
  }

  @Override
  public LocationPresenter get() {
    // A fresh interactor lookup and module call happen on every get(); no presenter is kept by
    // this class.
    return provideLocationPresenter(module, shakeInteractorProvider.get());
  }

  public static ShakeModule_ProvideLocationPresenterFactory create(ShakeModule module,
      Provider<ShakeInteractor> shakeInteractorProvider) {
    return new ShakeModule_ProvideLocationPresenterFactory(module, shakeInteractorProvider);
  }

  public static LocationPresenter provideLocationPresenter(ShakeModule instance,
      ShakeInteractor shakeInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationPresenter(shakeInteractor));
  }
}
