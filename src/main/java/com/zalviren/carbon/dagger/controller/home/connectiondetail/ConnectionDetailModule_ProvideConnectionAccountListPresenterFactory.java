/*
 * Wraps ConnectionDetailModule.provideConnectionAccountListPresenter as a Provider. The
 * constructor stores the module and the AccountInteractor provider. get() resolves the interactor
 * on each call and passes it through the static helper, which enforces a non-null result.
 */
package com.zalviren.carbon.dagger.controller.home.connectiondetail;

import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.view.home.pages.connections.detail.accountlist.UserAccountListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the presenter of the connection's social accounts.
 */
public final class ConnectionDetailModule_ProvideConnectionAccountListPresenterFactory implements Provider<UserAccountListPresenter> {
  private final ConnectionDetailModule module;

  private final Provider<AccountInteractor> accountInteractorProvider;

  public ConnectionDetailModule_ProvideConnectionAccountListPresenterFactory(ConnectionDetailModule module, Provider<AccountInteractor> accountInteractorProvider) {
    this.module = module;
    this.accountInteractorProvider = accountInteractorProvider;
  }

  @Override
  public UserAccountListPresenter get() {
    // A new AccountInteractor lookup happens per call, and the module builds a new
    // UserAccountListPresenterImpl with it.
    return provideConnectionAccountListPresenter(module, accountInteractorProvider.get());
  }

  public static ConnectionDetailModule_ProvideConnectionAccountListPresenterFactory create(ConnectionDetailModule module, Provider<AccountInteractor> accountInteractorProvider) {
    return new ConnectionDetailModule_ProvideConnectionAccountListPresenterFactory(module, accountInteractorProvider);
  }

  public static UserAccountListPresenter provideConnectionAccountListPresenter(ConnectionDetailModule instance, AccountInteractor accountInteractor) {
    // Since the module method uses `new`, this check cannot fail unless that method is changed to
    // return null.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionAccountListPresenter(accountInteractor));
  }
}
