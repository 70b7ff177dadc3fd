/*
 * Dagger members injector for AccountUpdateFragment that fills both presenter fields: the list
 * presenter declared in AccountListFragment and the update presenter declared here. The base field
 * is set first through AccountListFragment_MembersInjector. The subclass field is set next, each
 * from its own provider.
 */
package com.zalviren.carbon.view.home.pages.me.account.updateaccount;

import com.zalviren.carbon.view.home.pages.me.account.base.AccountListFragment_MembersInjector;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountUpdateFragment_MembersInjector implements MembersInjector<AccountUpdateFragment> {
  private final Provider<AccountListPresenter> presenterProvider;

  private final Provider<AccountUpdatePresenter> presenterProvider2;

  public AccountUpdateFragment_MembersInjector(Provider<AccountListPresenter> presenterProvider,
      Provider<AccountUpdatePresenter> presenterProvider2) {
    this.presenterProvider = presenterProvider;
    this.presenterProvider2 = presenterProvider2;
  }

  public static MembersInjector<AccountUpdateFragment> create(
      Provider<AccountListPresenter> presenterProvider,
      Provider<AccountUpdatePresenter> presenterProvider2) {
    return new AccountUpdateFragment_MembersInjector(presenterProvider, presenterProvider2);
  }

  @Override
  public void injectMembers(AccountUpdateFragment instance) {
    // Two providers are needed because the subclass field hides the base field of the same name.
    // Each injectPresenter writes a different field, and a separate get() call feeds each one.
    AccountListFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectPresenter(instance, presenterProvider2.get());
  }

  public static void injectPresenter(AccountUpdateFragment instance,
      AccountUpdatePresenter presenter) {
    instance.presenter = presenter;
  }
}
