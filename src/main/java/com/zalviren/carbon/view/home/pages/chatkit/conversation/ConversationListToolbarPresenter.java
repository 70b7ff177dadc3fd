package com.zalviren.carbon.view.home.pages.chatkit.conversation;

import com.zalviren.carbon.view.home.pages.chatkit.conversation.base.BaseConversationListToolbarPresenter;

public interface ConversationListToolbarPresenter extends BaseConversationListToolbarPresenter<ConversationListToolbarView> {

    /**
     * Starts listening to the current user's conversations; every change refills the list.
     */
    void executeConversationList();
}
