/*
 * Keeps the offset between server and device clocks for chat, and builds chat values such as field
 * paths, sorted member uid lists and conversation names. correctServerDiffAsync fetches a time
 * sample only while the offset is not valid. setTimeValid stores the offset in DIFF and posts an
 * UpdateChatUIEvent when DIFF has moved far from LAST_DIFF. setTimeNotValid clears the flag so
 * that the next correction fetches again. getNowForChat and getDateForChat apply DIFF in opposite
 * directions.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.model.event.UpdateChatUIEvent
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.network.error.exception.NoConnectionException
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.NetworkUtil
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.view.base.BasePresenterImpl

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList
import java.util.Comparator
import java.util.Date

object ChatHelper {

    private const val TAG = "ChatHelper"
    /**
     * While this is true, correctServerDiffAsync completes without contacting the server.
     */
    private var isTimeValid = false
    /**
     * Current server-minus-user offset, applied by getNowForChat and getDateForChat; it stays zero
     * until the first correction.
     */
    private var DIFF: Long = 0
    /**
     * Offset at the last UI refresh; DIFF may drift from it by up to THRESHOLD without a new event
     * being posted.
     */
    private var LAST_DIFF: Long = 0
    /**
     * Compared with the absolute change between LAST_DIFF and DIFF.
     */
    private const val THRESHOLD: Long = 110
    const val SERVER_TIMEOUT: Long = 110

    @JvmStatic
    val lastDiff: Long
        get() = LAST_DIFF

    @JvmStatic
    fun getLastMessageInnerFieldPath(fieldName: String?): String {
        // Joins the name with a dot under last_message, the form used for nested field paths.
        return TextUtilsFrame.concatFields(".", "last_message", fieldName)
    }

    // Stores the server-user offset; the chat UI is refreshed when it moved more than THRESHOLD
    @JvmStatic
    @Synchronized
    private fun setTimeValid(diff: Long) {
        isTimeValid = true
        DIFF = diff
        // Example: with LAST_DIFF 0 and DIFF 200 the change is 200, which exceeds 110, so
        // LAST_DIFF becomes 200 and an event is posted. A later DIFF of 250 gives a change of 50,
        // so no event is posted and LAST_DIFF stays 200.
        val dif = Math.abs(LAST_DIFF - DIFF)
        Logger.debug(TAG, "setTimeIsValid() called DIFF: $DIFF threshold: $dif")
        if (dif > THRESHOLD) {
            LAST_DIFF = DIFF
            BasePresenterImpl.getEventBusManager().post(UpdateChatUIEvent())
        }
    }

    @JvmStatic
    @Synchronized
    fun setTimeNotValid() {
        Logger.debug(TAG, "setTimeNotValid() called")
        // Only clears the flag; DIFF keeps its last value until the next correction replaces it.
        isTimeValid = false
    }

    @JvmStatic
    fun locationShow(): Unit {

    }

    @JvmStatic
    fun correctServerDiff() {
        // Fire-and-forget form of correctServerDiffAsync.
        correctServerDiffAsync()
                .subscribe(FrameCompletableObserver())
    }

    /**
     * Set server-user time difference
     *
     */
    @JvmStatic
    fun correctServerDiffAsync(): Completable {
        return Single
                .create<FirestoreInteractor>({ emitter ->
                    if (!NetworkUtil.isNetworkAvailable()) {
                        emitter.onError(NoConnectionException())
                        return@create
                    }
                    emitter.onSuccess(CarbonApp.getInstance().appComponent.firestoreInteractor())
                })
                .flatMapCompletable { fi ->
                    if (isTimeValid) {
                        // A still-valid offset skips the server round trip.
                        Completable.complete()
                    } else fi
                            .getTimeSolver()
                            .flatMapCompletable { timeSolver ->
                                val userTs = timeSolver.userTimestamp
                                // The server time is converted from milliseconds to seconds before
                                // userTimestamp is subtracted. For example, 1000000 ms becomes
                                // 1000, and a userTimestamp of 990 gives 10. A null timestamp
                                // leaves the flag unset, so the next call fetches again.
                                if (timeSolver.timestamp != null) setTimeValid(DateHelper.toDate(timeSolver.timestamp!!.toDate(), "Etc/UTC").time / 1000 - userTs)
                                Completable.complete()
                            }
                }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Adds DIFF to the current UTC time, aligning device time with the server for chat.
     */
    @JvmStatic
    fun getNowForChat(): Long = DateHelper.getCurrentTimeInTimezone("Etc/UTC") + DIFF

    val nowForChat: Long
        /**
         * JvmName stops this getter from clashing with getNowForChat on the JVM, so Java code sees
         * it as nowForChatValue.
         */
        @JvmName("nowForChatValue") get() = getNowForChat()

    @JvmStatic
    fun getDateForChat(millis: Long): Date {
        // Subtracts DIFF, which reverses getNowForChat and maps server-aligned millis back to
        // device time.
        return DateHelper.toDate(millis - DIFF)
    }

    @JvmStatic
    fun getUnknownUser(id: Long): Single<User> {
        // Single.just builds the user eagerly at call time, not on subscription.
        return Single.just(User.getUnknownUser(id))
    }

    @JvmStatic
    fun getWithPrefix(id: String?): String {
        // Uses the same concatFields helper as getLastMessageInnerFieldPath, here with an empty
        // first argument and a fixed prefix.
        return TextUtilsFrame.concatFields("", "asmrocks", id)
    }

    @JvmStatic
    fun getMemberUids(userList: List<User>): Single<List<String>> {
        // The first user with an empty uid fails the whole Single with NullPointerException, which
        // names that user's id; an empty input list succeeds with an empty result.
        return Single.create<List<String>>({ emitter ->
            val l = ArrayList<String>()
            for (user in userList) {
                val uid = user.uid
                if (TextUtilsFrame.isNotEmpty(uid)) {
                    l.add(uid)
                } else {
                    emitter.onError(NullPointerException("getMemberUids: uid is null for this userId: " + user.id))
                    return@create
                }
            }
            // Sorted ascending, so the same members give the same list whatever the input order;
            // for example, b, a becomes a, b.
            l.sortWith(Comparator { o1, o2 -> o1.compareTo(o2) })
            emitter.onSuccess(l)
        })
    }

    @JvmStatic
    fun getConversationNameAsync(conversation: Conversation): Single<String> {
        return Single.create<String>({ emitter ->
            val memberIds = conversation.memberIds
            val memberCount = memberIds.size
            // More than two members, for example 3, always get the formatted group label with the
            // count.
            if (memberCount > 2) {
                emitter.onSuccess(ResourceHelper.getFormattedString(R.string.group_chat_holder, memberCount))
                return@create
            }
            val currentMemberId = SessionManager.getCurrentUser().id
            var oponentName = ""
            for (id in memberIds) {
                // Picks the first id that is null or not the current user's; if every id belongs
                // to the current user, nothing is picked and the initial name is emitted.
                if (!(id != null && id == currentMemberId)) {
                    val user = UserHelper.getUser(id)
                    // A user that UserHelper does not find falls back to the generic conversation
                    // string.
                    oponentName = if (user != null) user.fullName!! else ResourceHelper.getString(R.string.conversation)
                    break
                }
            }
            emitter.onSuccess(oponentName)
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
