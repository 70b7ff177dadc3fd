/*
 * Callbacks shared by conversation list views: refreshing the adapter, plain and long clicks on a
 * conversation, and requests to load another page.
 */
package com.zalviren.carbon.view.home.pages.chatkit.conversation.base;

import com.zalviren.carbon.model.chatkit.Conversation;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;
import com.stfalcon.chatkit.commons.models.IDialog;

public interface BaseConversationListToolbarView extends BaseToolbarFragmentView {

    void notifyAdapter();

    void onDialogClick(IDialog dialog);

    void onDialogLongClick(Conversation dialog);

    void onLoadMore(int page, int totalItemsCount);
}
