/*
 * Dagger members injector for AccountAddFragment. It holds one presenter provider, and
 * injectMembers takes a value from it and passes it to the static setter, which writes the
 * fragment's presenter field directly.
 */
package com.zalviren.carbon.view.home.pages.me.account.addaccount;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountAddFragment_MembersInjector implements MembersInjector<AccountAddFragment> {
  private final Provider<AccountAddPresenter> presenterProvider;

  public AccountAddFragment_MembersInjector(Provider<AccountAddPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountAddFragment> create(
      Provider<AccountAddPresenter> presenterProvider) {
    return new AccountAddFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccountAddFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AccountAddFragment instance, AccountAddPresenter presenter) {
    instance.presenter = presenter;
  }
}
