/*
 * Supplies a MeToolbarPresenter built by MeModule from a UserInteractor and an AccountInteractor.
 * get() resolves both interactors from their providers and passes them to the static provide
 * method, which calls the module and rejects a null result. create() mirrors the constructor for
 * callers that prefer a static entry point.
 */
package com.zalviren.carbon.dagger.controller.home.me;

import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.home.pages.me.MeToolbarPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MeModule_ProvideMeToolbarPresenterFactory implements Provider {
  private final MeModule module;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<AccountInteractor> accountInteractorProvider;

  public MeModule_ProvideMeToolbarPresenterFactory(MeModule module,
      Provider<UserInteractor> userInteractorProvider,
      Provider<AccountInteractor> accountInteractorProvider) {
    this.module = module;
    this.userInteractorProvider = userInteractorProvider;
    this.accountInteractorProvider = accountInteractorProvider;
  }

  @Override
  public MeToolbarPresenter get() {
    // Arguments are evaluated left to right, so the user interactor is obtained before the account
    // interactor. Both lookups run again on every call.
    return provideMeToolbarPresenter(module, userInteractorProvider.get(), accountInteractorProvider.get());
  }

  public static MeModule_ProvideMeToolbarPresenterFactory create(MeModule module,
      Provider<UserInteractor> userInteractorProvider,
      Provider<AccountInteractor> accountInteractorProvider) {
    // The argument order matches the constructor: user provider, then account provider.
    return new MeModule_ProvideMeToolbarPresenterFactory(module, userInteractorProvider, accountInteractorProvider);
  }

  public static MeToolbarPresenter provideMeToolbarPresenter(MeModule instance,
      UserInteractor userInteractor, AccountInteractor accountInteractor) {
    // Throws a NullPointerException if MeModule returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMeToolbarPresenter(userInteractor, accountInteractor));
  }
}
