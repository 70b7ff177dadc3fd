/*
 * Callback run when a connection request to a user succeeds.
 */
package com.zalviren.carbon.view.home.pages.shake.list;

import com.zalviren.carbon.model.entity.User;
import com.drarerex.frame.view.fragment.BaseFragmentView;

public interface ShakerResultView extends BaseFragmentView {

    void onConnectionAdded(User user);
}
