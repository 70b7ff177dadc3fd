/*
 * Contract for requesting a connection with a user from the shake results.
 */
package com.zalviren.carbon.view.home.pages.shake.list;

import com.zalviren.carbon.model.entity.User;
import com.drarerex.frame.view.fragment.BaseFragmentPresenter;

public interface ShakerResultPresenter extends BaseFragmentPresenter<ShakerResultView> {

    void addConnection(User user);
}
