/*
 * View contract for a conversation's message screen: callers add, fill or update messages, read
 * the conversation id and open reason, and open meeting requests or video chats.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message;

import com.zalviren.carbon.model.chatkit.Message;
import com.zalviren.carbon.view.home.pages.chatkit.message.base.BaseMessageListToolbarView;

import java.util.List;

public interface MessageListToolbarView extends BaseMessageListToolbarView {

    void addMessage(Message message);

    void fillMessageList(List<Message> messageList);

    String getConversationId();

    String getConversationOpenReason();

    void openRequestMeeting(long targetId);

    void openVideoChat(long videoChatId);

    void updateMessage(Message message);

    void onErrorState();
}
