package com.zalviren.carbon.model.chatkit

import com.google.firebase.firestore.Exclude
import com.stfalcon.chatkit.commons.models.IUser
import com.zalviren.carbon.model.chatkit.entity.Image

/**
 * Chat member. ChatKit reads the id as text; the app keeps it as the user id (getPrimaryId from Java).
 */
class ChatUser : IUser {
    @get:JvmName("getPrimaryId")
    @set:JvmName("setPrimaryId")
    var id: Long = 0
    var uid: String? = null

    @get:JvmName("getUserName")
    @set:JvmName("setUserName")
    var name: String? = null

    @get:JvmName("getAvatarImage")
    @set:JvmName("setAvatarImage")
    var avatar: Image? = null
    var updatedAt: Long = 0
    var online: Boolean = false

    override fun getId(): String = id.toString()

    override fun getName(): String? = name

    @Exclude
    override fun getAvatar(): String? = avatar?.url
}
