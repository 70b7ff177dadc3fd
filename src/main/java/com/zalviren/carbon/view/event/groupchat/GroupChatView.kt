/*
 * View contract the group chat presenter drives: add one message, fill the first list, and show
 * the error state.
 */
package com.zalviren.carbon.view.event.groupchat

import com.zalviren.carbon.model.chatkit.Message
import com.zalviren.carbon.view.home.pages.chatkit.message.base.BaseMessageListToolbarView

interface GroupChatView : BaseMessageListToolbarView {

    fun addMessage(message: Message)

    fun fillMessageList(messageList: List<Message>)

    fun onErrorState()
}
