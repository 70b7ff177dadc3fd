/*
 * Presenter contract for a group chat: start it from a chat component id and send text messages.
 */
package com.zalviren.carbon.view.event.groupchat

import com.zalviren.carbon.view.home.pages.chatkit.message.base.BaseMessageListToolbarPresenter

interface GroupChatPresenter : BaseMessageListToolbarPresenter<GroupChatView> {

    fun executeGroupChat(componentId: Long)

    fun sendTextMessage(text: String)
}
