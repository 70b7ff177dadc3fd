/*
 * Requests loading of one user's account list, which the implementation delivers to its
 * UserAccountListView.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.accountlist;

import com.drarerex.frame.view.fragment.BaseFragmentPresenter;

public interface UserAccountListPresenter extends BaseFragmentPresenter<UserAccountListView> {

    void execute(long userId);
}
