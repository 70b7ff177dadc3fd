/*
 * Dagger module for the account screens. It binds the list, add and update presenters, each to its
 * own implementation, and all three share the AccountInteractor from the enclosing graph.
 */
package com.zalviren.carbon.dagger.controller.home.me.account;

import com.zalviren.carbon.provider.network.interactor.account.AccountInteractor;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddPresenter;
import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddPresenterImpl;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListPresenter;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListPresenterImpl;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdatePresenter;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdatePresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class AccountModule {

    /**
     * Unscoped: every injection of the list fragment receives a new AccountListPresenterImpl.
     */
    @Provides
    public AccountListPresenter provideAccountListPresenter(AccountInteractor accountInteractor) {
        return new AccountListPresenterImpl(accountInteractor);
    }

    /**
     * The add and update presenters have separate types, so their fragments cannot receive each
     * other's presenter by mistake.
     */
    @Provides
    public AccountAddPresenter provideAccountAddPresenter(AccountInteractor accountInteractor) {
        return new AccountAddPresenterImpl(accountInteractor);
    }

    /**
     * This receives the same AccountInteractor binding as the other two presenters; whether that
     * is the same object depends on how AccountInteractor is scoped upstream.
     */
    @Provides
    public AccountUpdatePresenter provideAccountUpdatePresenter(AccountInteractor accountInteractor) {
        return new AccountUpdatePresenterImpl(accountInteractor);
    }
}
