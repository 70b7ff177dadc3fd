/*
 * Toolbar fragment view for adding an account, with one callback once the add succeeds.
 */
package com.zalviren.carbon.view.home.pages.me.account.addaccount;

import com.zalviren.carbon.model.entity.Account;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

public interface AccountAddView extends BaseToolbarFragmentView {

    void onAccountAdded(Account account);
}
