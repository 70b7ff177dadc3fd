package com.zalviren.carbon.view.home.pages.chatkit.message;

import com.zalviren.carbon.model.chatkit.Message;
import com.zalviren.carbon.view.home.pages.chatkit.message.base.BaseMessageListToolbarPresenter;

public interface MessageListToolbarPresenter extends BaseMessageListToolbarPresenter<MessageListToolbarView> {

    /**
     * Loads the conversation's messages created at or after minCreatedAt and keeps listening for new
     * ones.
     */
    void executeMessageList(String conversationId, long minCreatedAt);

    void sendTextMessage(String conversationId, String text);

    /**
     * Answers the meeting on the server, then marks the request answered and answers it with a
     * message of this user.
     */
    void answerMeeting(String conversationId, Message requestMessage, boolean accepted);
}
