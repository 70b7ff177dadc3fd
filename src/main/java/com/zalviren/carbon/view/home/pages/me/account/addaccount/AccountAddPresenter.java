/*
 * Presenter contract for adding an account: addAccount takes a type id and a detail text.
 */
package com.zalviren.carbon.view.home.pages.me.account.addaccount;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface AccountAddPresenter extends BaseToolbarFragmentPresenter<AccountAddView> {

    void addAccount(int typeId, String detail);
}
