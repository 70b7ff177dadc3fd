/*
 * Chat message model shared by Firestore and ChatKit: Firestore maps the fields, with created_at,
 * updated_at and action_map named explicitly, while ChatKit reads id, text, user, createdAt and
 * the image URL through the interface overrides.
 */
package com.zalviren.carbon.model.chatkit

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.commons.models.MessageContentType
import com.zalviren.carbon.model.chatkit.entity.Action
import com.zalviren.carbon.model.chatkit.entity.ActionListener
import com.zalviren.carbon.model.chatkit.entity.Image
import com.zalviren.carbon.model.entity.Meeting
import com.zalviren.carbon.provider.helper.ChatHelper
import java.util.Date

/**
 * Chat message as stored in Firestore; times are seconds on the chat clock (ChatHelper.getNowForChat),
 * ChatKit gets createdAt as a Date.
 */
class Message : IMessage, MessageContentType.Image, MessageContentType, ActionListener {
    /**
     * The JvmName renames on id, createdAt, text and user keep these property accessors from
     * clashing with the IMessage getters that share their JVM names.
     */
    @get:JvmName("getMessageId")
    @set:JvmName("setMessageId")
    var id: String = ""
    var senderId: Long = 0
    var type: Int = 0

    @get:JvmName("getCreatedAtSeconds")
    @set:JvmName("setCreatedAtSeconds")
    @get:PropertyName("created_at")
    @set:PropertyName("created_at")
    var createdAt: Long = 0
    @get:PropertyName("updated_at")
    @set:PropertyName("updated_at")
    var updatedAt: Long = 0

    /**
     * Raw stored seconds, excluded so Firestore does not write them as a second copy of
     * created_at.
     */
    val createdAtLong: Long
        @Exclude get() = createdAt

    @get:JvmName("getMessageText")
    @set:JvmName("setMessageText")
    var text: String? = null
    var meeting: Meeting? = null
    var image: Image? = null
    var videoChatId: Long? = null
    @get:PropertyName("action_map")
    @set:PropertyName("action_map")
    override var actionMap: HashMap<String, Action> = HashMap()
    var notDeletedList: ArrayList<Long> = ArrayList()
    var notReceivedIds: ArrayList<Long> = ArrayList()
    var notReadIds: ArrayList<Long> = ArrayList()

    @get:JvmName("getChatUser")
    @set:JvmName("setChatUser")
    var user: ChatUser? = null

    override fun getId(): String = id

    override fun getText(): String? = text

    override fun getUser(): ChatUser? = user

    /**
     * Excluded so Firestore does not write this Date view; createdAt stays the only stored time.
     */
    @Exclude
    override fun getCreatedAt(): Date = ChatHelper.getDateForChat(createdAt)

    override fun getImageUrl(): String? = image?.url
}
