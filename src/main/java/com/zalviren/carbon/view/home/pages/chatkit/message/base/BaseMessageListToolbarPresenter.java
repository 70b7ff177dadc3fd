/*
 * Presenter contract shared by message list screens, adding a per-page item count to the toolbar
 * presenter.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.base;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface BaseMessageListToolbarPresenter<BaseMessagesViewT extends BaseMessageListToolbarView>
        extends BaseToolbarFragmentPresenter<BaseMessagesViewT> {

    int getItemPerPage();
}
