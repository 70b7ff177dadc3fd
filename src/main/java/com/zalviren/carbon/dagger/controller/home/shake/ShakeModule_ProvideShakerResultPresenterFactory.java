/*
 * Supplies a ShakerResultPresenter by giving ShakeModule.provideShakerResultPresenter one
 * ConnectionInteractor. get() takes the interactor from its provider at call time and routes it
 * through the static provideShakerResultPresenter, which enforces a non-null result.
 */
package com.zalviren.carbon.dagger.controller.home.shake;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.view.home.pages.shake.list.ShakerResultPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShakeModule_ProvideShakerResultPresenterFactory implements Provider<ShakerResultPresenter> {
  private final ShakeModule module;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  /**
   * Keeps the provider unresolved so the interactor is fetched only when a presenter is actually
   * requested.
   */
  public ShakeModule_ProvideShakerResultPresenterFactory(ShakeModule module,
      Provider<ConnectionInteractor> connectionInteractorProvider) {
    this.module = module;
    this.connectionInteractorProvider = connectionInteractorProvider;
  }

  @Override
  public ShakerResultPresenter get() {
    return provideShakerResultPresenter(module, connectionInteractorProvider.get());
  }

  public static ShakeModule_ProvideShakerResultPresenterFactory create(ShakeModule module,
      Provider<ConnectionInteractor> connectionInteractorProvider) {
    return new ShakeModule_ProvideShakerResultPresenterFactory(module, connectionInteractorProvider);
  }

  public static ShakerResultPresenter provideShakerResultPresenter(ShakeModule instance,
      ConnectionInteractor connectionInteractor) {
    // Throws a NullPointerException instead of returning null if the module method yields no
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideShakerResultPresenter(connectionInteractor));
  }
}
