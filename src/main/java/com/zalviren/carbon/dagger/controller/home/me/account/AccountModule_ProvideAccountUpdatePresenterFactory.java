/*
 * Supplies an AccountUpdatePresenter by asking AccountModule to build one from an
 * AccountInteractor. get() pulls the interactor from its provider and passes it, with the module,
 * to the static provide method, which refuses a null result.
 */
package com.zalviren.carbon.dagger.controller.home.me.account;

import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdatePresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideAccountUpdatePresenterFactory implements Provider {
  private final AccountModule module;

  private final Provider<AccountInteractor> accountInteractorProvider;

  public AccountModule_ProvideAccountUpdatePresenterFactory(AccountModule module,
      Provider<AccountInteractor> accountInteractorProvider) {
    this.module = module;
    this.accountInteractorProvider = accountInteractorProvider;
  }

  @Override
  public AccountUpdatePresenter get() {
    // The interactor is requested only when a presenter is, not at construction, and again on each
    // call.
    return provideAccountUpdatePresenter(module, accountInteractorProvider.get());
  }

  public static AccountModule_ProvideAccountUpdatePresenterFactory create(
      AccountModule module, Provider<AccountInteractor> accountInteractorProvider) {
    // Equivalent to the constructor; it takes the module and the account interactor provider in
    // the same order.
    return new AccountModule_ProvideAccountUpdatePresenterFactory(module, accountInteractorProvider);
  }

  public static AccountUpdatePresenter provideAccountUpdatePresenter(AccountModule instance,
      AccountInteractor accountInteractor) {
    // A null from provideAccountUpdatePresenter causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountUpdatePresenter(accountInteractor));
  }
}
