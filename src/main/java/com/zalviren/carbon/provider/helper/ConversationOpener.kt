package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.chatkit.Conversation

/**
 * What a message list needs to open a conversation: the conversation with its members and the
 * creation time from which its messages are listed.
 */
data class ConversationOpener(
    val conversation: Conversation,
    val minCreatedAt: Long
)
