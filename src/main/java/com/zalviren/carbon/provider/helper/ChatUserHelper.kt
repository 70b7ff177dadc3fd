/*
 * Builds ChatUser objects from a bare id, from a User, or from the signed-in user. Each one is
 * stamped with ChatHelper's server-corrected current time.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.chatkit.ChatUser
import com.zalviren.carbon.model.chatkit.entity.Image
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.drarerex.frame.provider.utils.NetworkUtil

object ChatUserHelper {

    /**
     * Sets only the id, the timestamp and an avatar built from empty text; the name and uid are
     * not set.
     */
    @JvmStatic
    fun fromId(userId: Long): ChatUser {
        val chatUser = ChatUser()
        chatUser.id = userId
        chatUser.updatedAt = ChatHelper.nowForChat
        chatUser.avatar = Image("")
        return chatUser
    }

    @JvmStatic
    fun fromUser(user: User): ChatUser {
        val chatUser = ChatUser()
        chatUser.id = user.id
        chatUser.uid = user.uid
        chatUser.name = user.fullName
        chatUser.avatar = Image(user.pictureUrl)
        chatUser.updatedAt = ChatHelper.nowForChat
        return chatUser
    }

    @JvmStatic
    fun initCurrentUser(): ChatUser {
        val user = fromUser(SessionManager.getCurrentUser())
        // Online reflects network availability only at the moment of the call.
        user.online = NetworkUtil.isNetworkAvailable()
        return user
    }

}
