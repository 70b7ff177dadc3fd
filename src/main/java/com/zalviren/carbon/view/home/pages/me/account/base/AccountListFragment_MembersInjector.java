/*
 * Dagger members injector for AccountListFragment. Each injectMembers call takes a presenter from
 * the provider and writes it into the fragment's presenter field. The static injectPresenter also
 * lets a subclass injector fill this base field.
 */
package com.zalviren.carbon.view.home.pages.me.account.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountListFragment_MembersInjector implements MembersInjector<AccountListFragment> {
  private final Provider<AccountListPresenter> presenterProvider;

  public AccountListFragment_MembersInjector(Provider<AccountListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountListFragment> create(
      Provider<AccountListPresenter> presenterProvider) {
    return new AccountListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccountListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AccountListFragment instance, AccountListPresenter presenter) {
    instance.presenter = presenter;
  }
}
