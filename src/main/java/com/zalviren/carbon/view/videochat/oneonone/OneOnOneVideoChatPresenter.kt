/*
 * One-on-one call presenter: joins by numeric video chat id and opens a conversation's messages.
 */
package com.zalviren.carbon.view.videochat.oneonone

import com.zalviren.carbon.view.videochat.base.BaseVideoChatPresenter

interface OneOnOneVideoChatPresenter : BaseVideoChatPresenter<OneOnOneVideoChatFragmentView> {

    fun executeMessagesOpening(conversationId: String)

    fun joinVideoChat(videoChatId: Long)
}
