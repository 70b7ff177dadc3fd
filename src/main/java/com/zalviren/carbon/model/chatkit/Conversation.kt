/*
 * Chat dialog model handed to ChatKit: it exposes name, photo, members and last message through
 * IDialog, and keeps member ids apart from the member objects.
 */
package com.zalviren.carbon.model.chatkit

import com.stfalcon.chatkit.commons.models.IDialog

/**
 * A chat between members; with two members it is a one-to-one chat.
 */
class Conversation : IDialog<Message> {
    /**
     * Accessors are renamed so the Kotlin property does not clash on the JVM with the IDialog
     * getId override below.
     */
    @get:JvmName("getConversationId")
    @set:JvmName("setConversationId")
    var id: String = ""

    var name: String? = null
    var photo: String? = null
    var memberIds: ArrayList<Long> = ArrayList()
    var members: ArrayList<ChatUser> = ArrayList()

    @get:JvmName("getLastMessageOrNull")
    @set:JvmName("setLastMessageOrNull")
    var lastMessage: Message? = null
    private var unread: Int = 0

    /**
     * Counts memberIds, not members, so a chat is one-to-one only when exactly two ids are listed,
     * even while members is empty.
     */
    val isOneToOne: Boolean
        get() = memberIds.size == 2

    override fun getId(): String = id

    override fun getDialogPhoto(): String? = photo

    override fun getDialogName(): String? = name

    override fun getUsers(): List<ChatUser> = members

    override fun getLastMessage(): Message? = lastMessage

    override fun setLastMessage(message: Message?) {
        lastMessage = message
    }

    override fun getUnreadCount(): Int = unread
}
