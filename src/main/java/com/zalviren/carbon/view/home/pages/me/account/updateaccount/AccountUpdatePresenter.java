/*
 * Adds saving a new detail and deleting an account to the list presenter. Both act on a single
 * account taken from the list.
 */
package com.zalviren.carbon.view.home.pages.me.account.updateaccount;

import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.view.home.pages.me.account.base.AccountListPresenter;

public interface AccountUpdatePresenter extends AccountListPresenter {

    void deleteAccount(Account account);

    void updateAccount(Account account, String detail);
}
