/*
 * Presenter contract for the account list. loadAccountList fetches the accounts and fills the
 * view.
 */
package com.zalviren.carbon.view.home.pages.me.account.base;

import com.drarerex.frame.view.fragment.BaseFragmentPresenter;

public interface AccountListPresenter extends BaseFragmentPresenter<AccountListView> {

    void loadAccountList();
}
