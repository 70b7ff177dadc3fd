/*
 * Creates chat message models and converts Firestore snapshots into typed objects, and builds the
 * action-map entries and field paths stored on chat documents. The async factories wait for
 * ChatHelper.correctServerDiffAsync to complete before building a model, so that
 * ChatHelper.getNowForChat gives the corrected time. Snapshot readers skip documents that do not
 * exist or fail to convert, and forward changes one at a time to a DocumentChangeListener. Action
 * helpers produce either whole Action objects keyed by member id or dotted update paths such as
 * "action_map.7.result.seen", and the getters read these back through the same string key.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.R
import com.zalviren.carbon.model.chatkit.Message
import com.zalviren.carbon.model.chatkit.entity.Action
import com.zalviren.carbon.model.chatkit.entity.ActionListener
import com.zalviren.carbon.model.entity.GroupChatMessage
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import io.reactivex.rxjava3.core.Single

object FirestoreHelper {

    private const val TAG = "FirestoreHelper"

    const val MESSAGE_PER_PAGE = 10
    const val CONVERSATION_PER_PAGE: Int = 10

    @JvmStatic
    fun createBaseGroupChatMessageAsync(
        chatId: String,
        senderId: Long,
    ): Single<GroupChatMessage> {
        // The Completable must finish before the callable runs, so the timestamp is read after the
        // server difference is corrected; if it fails, the Single fails and no message is built.
        return ChatHelper.correctServerDiffAsync()
            .andThen(
                Single.fromCallable {
                    createBaseGroupChatMessage(
                        chatId,
                        senderId
                    )
                }
            )
    }

    /**
     * Sets createdAt and updatedAt from a single time reading, so both are equal on a new message.
     */
    private fun createBaseGroupChatMessage(chatId: String, senderId: Long): GroupChatMessage {
        val now = ChatHelper.getNowForChat()
        val groupChatMessage = GroupChatMessage()
        groupChatMessage.attendeeId = senderId
        groupChatMessage.chatId = chatId
        groupChatMessage.createdAt = now
        // -1 marks the message as not deleted.
        groupChatMessage.deletedAt = -1
        groupChatMessage.updatedAt = now
        return groupChatMessage
    }

    @JvmStatic
    fun createBaseMessageAsync(
        senderId: Long,
        type: Int,
        participantIds: List<Long>,
    ): Single<Message> {
        return ChatHelper.correctServerDiffAsync()
            .andThen(
                Single.fromCallable {
                    createBaseMessage(
                        senderId,
                        type,
                        participantIds
                    )
                }
            )
    }

    private fun createBaseMessage(senderId: Long, type: Int, participantIds: List<Long>): Message {
        val now = ChatHelper.getNowForChat()
        val message = Message()
        // The id joins sender and time, for example "42_1700000000000", so one sender creating two
        // messages at the same time reading would produce the same id.
        message.id = getDynamicId(senderId, now)
        message.senderId = senderId
        message.type = type
        message.createdAt = now
        message.updatedAt = now
        // Each of these three lists is a separate copy of participantIds, so removing an id from
        // one list leaves the other two unchanged.
        message.notDeletedList = ArrayList(participantIds)
        message.notReceivedIds = ArrayList(participantIds)
        message.notReadIds = ArrayList(participantIds)
        message.user = ChatUserHelper.fromId(senderId)
        return message
    }

    /**
     * These getters look up the string on every access, so the text follows the current resources.
     */
    @JvmStatic
    val attachmentImageText: String
        get() = ResourceHelper.getStringById(
            R.string.atlas_message_preview_image
        )

    @JvmStatic
    val attachmentLocationText: String
        get() = ResourceHelper.getStringById(
            R.string.atlas_message_preview_location
        )

    @JvmStatic
    val attachmentVideoChatText: String
        get() = ResourceHelper.getStringById(
            R.string.one_on_one_video_chat_title
        )

    /**
     * Any exception from conversion is logged and turned into a null result, so callers must
     * handle null.
     */
    @JvmStatic
    fun <T> toObject(inputClass: Class<T>, documentSnapshot: DocumentSnapshot): T? {
        var result: T? = null
        try {
            result = documentSnapshot.toObject(inputClass)
        } catch (exception: Exception) {
            Logger.e(TAG, "toObject: inputClass: $inputClass", exception)
        }
        return result
    }

    @JvmStatic
    fun <T> getList(inputClass: Class<T>, queryDocumentSnapshots: QuerySnapshot?): List<T> {
        val resultList = ArrayList<T>()
        queryDocumentSnapshots?.let { queryDocumentSnapshots ->
            queryDocumentSnapshots.documents.forEach { documentSnapshot ->
                if (documentSnapshot.exists()) {
                    toObject(
                        inputClass, documentSnapshot
                    )?.let { newObject ->
                        resultList.add(newObject)
                    }
                }
            }
        }
        return resultList
    }

    @JvmStatic
    fun getDynamicId(id: Long, timestamp: Long): String {
        // Joins the two numbers with "_"; createBaseMessage uses this for message ids.
        return TextUtilsFrame.concatFields("_", id.toString(), timestamp.toString())
    }

    @JvmStatic
    fun initDocumentChangeList(
        queryDocumentSnapshots: QuerySnapshot?,
        documentChangeListener: DocumentChangeListener
    ) {
        // Nothing is called for a null snapshot. Otherwise each change goes to the listener in
        // snapshot order, subject to the ListUtils.isNotEmpty check.
        queryDocumentSnapshots?.documentChanges?.apply {
            if (ListUtils.isNotEmpty(this)) {
                this.forEach { documentChange ->
                    documentChangeListener.onDocumentChange(documentChange)
                }
            }
        }
    }
    // region Actions

    // Dotted Firestore field path of the given user's entry in the action map
    @JvmStatic
    fun getActionMapPath(userId: Long): String = TextUtilsFrame.concatFields(".", "action_map", userId.toString())

    /**
     * Dotted path "meeting.is_responded", for use in Firestore field updates.
     */
    @JvmStatic
    val meetingResponsePath: String
        get() = TextUtilsFrame.concatFields(".", "meeting", "is_responded")

    @JvmStatic
    @JvmOverloads
    fun prepareActionForType(memberId: Long, actionType: String, takenAt: Long, result: Boolean = false): Action {
        val action = Action()
        action.memberId = memberId
        // Both maps hold exactly one entry, keyed by actionType, so the Action describes a single
        // action kind.
        action.result = hashMapOf(Pair(actionType, result))
        action.takenAt =
            hashMapOf(Pair(actionType, takenAt))
        return action
    }

    @JvmStatic
    @JvmOverloads
    fun prepareActionListForType(
        memberIds: List<Long>,
        actionType: String,
        takenAt: Long,
        result: Boolean = false
    ): Map<String, Action> {
        val actionMap = hashMapOf<String, Action>()
        // Keys are member ids as strings, matching getDesiredAction; if an id is repeated, the
        // later entry replaces the earlier one.
        memberIds.forEach { actionMap[it.toString()] = prepareActionForType(it, actionType, takenAt, result) }
        return actionMap
    }

    @JvmStatic
    @JvmOverloads
    fun putActionForType(updates: MutableMap<String, Any>, memberId: Long, actionType: String, takenAt: Long, result: Boolean = false) {
        // Dotted keys let a Firestore update set only these nested fields, for example
        // "action_map.7.result.seen" = false, and leave the member's other action types alone.
        updates[TextUtilsFrame.concatFields(".", getActionMapPath(memberId), "member_id")] = memberId
        updates[TextUtilsFrame.concatFields(".", getActionMapPath(memberId), "result", actionType)] = result
        updates[TextUtilsFrame.concatFields(".", getActionMapPath(memberId), "taken_at", actionType)] = takenAt
    }

    @JvmStatic
    @JvmOverloads
    fun putActionListForType(
        updates: MutableMap<String, Any>,
        memberIds: List<Long>,
        actionType: String,
        takenAt: Long,
        result: Boolean = false
    ) {
        // Adds three update entries per member to the same map.
        memberIds.forEach { putActionForType(updates, it, actionType, takenAt, result) }
    }

    @JvmStatic
    fun <T : ActionListener> getDesiredAction(inputObject: T, userId: Long): Action? {
        // Returns null when the user has no entry in the action map.
        return inputObject.actionMap[userId.toString()]
    }

    @JvmStatic
    fun <T : ActionListener> getDesiredActionResult(inputObject: T, userId: Long, actionType: String): Any? {
        // Null if the user has no action or no result for this type.
        return getDesiredAction(inputObject, userId)?.result?.get(actionType)
    }

    @JvmStatic
    fun <T : ActionListener> getDesiredActionTakenAt(inputObject: T, userId: Long, actionType: String): Any? {
        return getDesiredAction(inputObject, userId)?.takenAt?.get(actionType)
    }

    // endregion

    interface DocumentChangeListener {
        /**
         * Called once for each change, in snapshot order.
         */
        fun onDocumentChange(documentChange: DocumentChange)
    }

}
