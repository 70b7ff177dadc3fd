/*
 * Dagger subcomponent that injects the account list, add, update and edit fragments from
 * AccountModule and its parent graphs.
 */
package com.zalviren.carbon.dagger.controller.home.me.account;

import com.zalviren.carbon.view.home.pages.me.account.addaccount.AccountAddFragment;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListFragment;
import com.zalviren.carbon.view.home.pages.me.account.editaccount.EditAccountsFragment;
import com.zalviren.carbon.view.home.pages.me.account.updateaccount.AccountUpdateFragment;

import dagger.Subcomponent;

@Subcomponent(
    modules = {
        AccountModule.class
    })
public interface AccountSubComponent {

    void inject(AccountListFragment accountListFragment);

    void inject(AccountUpdateFragment accountUpdateFragment);

    void inject(AccountAddFragment accountAddFragment);

    // Bindings for the edit fragment's @Inject fields must come from AccountModule or an ancestor
    // graph, or the root component fails to compile.
    void inject(EditAccountsFragment editAccountsFragment);
}
