/*
 * Supplies an AccountListPresenter by asking AccountModule to build one from an AccountInteractor.
 * get() resolves the interactor through its provider and delegates to the static provide method.
 * That method can also be called directly with a module and an interactor already in hand.
 */
package com.zalviren.carbon.dagger.controller.home.me.account;

import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_ProvideAccountListPresenterFactory implements Provider {
  private final AccountModule module;

  private final Provider<AccountInteractor> accountInteractorProvider;

  public AccountModule_ProvideAccountListPresenterFactory(AccountModule module,
      Provider<AccountInteractor> accountInteractorProvider) {
    this.module = module;
    this.accountInteractorProvider = accountInteractorProvider;
  }

  @Override
  public AccountListPresenter get() {
    // Every call repeats the provider lookup and the module call; no result is cached here.
    return provideAccountListPresenter(module, accountInteractorProvider.get());
  }

  public static AccountModule_ProvideAccountListPresenterFactory create(
      AccountModule module, Provider<AccountInteractor> accountInteractorProvider) {
    return new AccountModule_ProvideAccountListPresenterFactory(module, accountInteractorProvider);
  }

  public static AccountListPresenter provideAccountListPresenter(AccountModule instance,
      AccountInteractor accountInteractor) {
    // Throws a NullPointerException if the module's provideAccountListPresenter returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountListPresenter(accountInteractor));
  }
}
