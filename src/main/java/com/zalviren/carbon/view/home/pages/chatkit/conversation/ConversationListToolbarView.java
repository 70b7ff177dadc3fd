/*
 * View side of the conversation list: it receives the prepared conversations to show, or a switch
 * to the error state.
 */
package com.zalviren.carbon.view.home.pages.chatkit.conversation;

import com.zalviren.carbon.model.chatkit.Conversation;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.base.BaseConversationListToolbarView;

import java.util.List;

public interface ConversationListToolbarView extends BaseConversationListToolbarView {

    void fillConversationList(List<Conversation> conversationList);

    void onErrorState();
}
