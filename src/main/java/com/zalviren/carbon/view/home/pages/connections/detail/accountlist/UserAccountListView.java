/*
 * Receives the loaded accounts. UserAccountListFragment, which implements this, renders each
 * account's detail as one text line.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.accountlist;

import com.zalviren.carbon.model.entity.Account;
import com.drarerex.frame.view.fragment.BaseFragmentView;

import java.util.List;

public interface UserAccountListView extends BaseFragmentView {

    void fillAccountList(List<Account> accountList);
}
