/*
 * Supplies an AccountAddPresenter by asking AccountModule to build one from an AccountInteractor.
 * get() fetches the interactor from its provider on each call, and the static provide method
 * forwards it to the module and rejects a null result.
 */
package com.zalviren.carbon.dagger.controller.home.me.account;

import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideAccountAddPresenterFactory implements Provider {
  private final AccountModule module;

  private final Provider<AccountInteractor> accountInteractorProvider;

  public AccountModule_ProvideAccountAddPresenterFactory(AccountModule module,
      Provider<AccountInteractor> accountInteractorProvider) {
    this.module = module;
    this.accountInteractorProvider = accountInteractorProvider;
  }

  @Override
  public AccountAddPresenter get() {
    // The interactor lookup happens per call, so this factory holds no interactor of its own
    // between requests.
    return provideAccountAddPresenter(module, accountInteractorProvider.get());
  }

  public static AccountModule_ProvideAccountAddPresenterFactory create(
      AccountModule module, Provider<AccountInteractor> accountInteractorProvider) {
    return new AccountModule_ProvideAccountAddPresenterFactory(module, accountInteractorProvider);
  }

  public static AccountAddPresenter provideAccountAddPresenter(AccountModule instance,
      AccountInteractor accountInteractor) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountAddPresenter(accountInteractor));
  }
}
