/*
 * Presenter contract shared by conversation list screens, adding a page size to the toolbar
 * fragment presenter.
 */
package com.zalviren.carbon.view.home.pages.chatkit.conversation.base;

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface BaseConversationListToolbarPresenter<DialogsToolbarViewT extends BaseConversationListToolbarView>
        extends BaseToolbarFragmentPresenter<DialogsToolbarViewT> {

    int getItemPerPage();
}
