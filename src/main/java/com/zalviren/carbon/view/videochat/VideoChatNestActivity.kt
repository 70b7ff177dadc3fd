/*
 * Opens either a one-on-one video chat or a video room inside one container,
 * R.id.frame_video_chat_nest. The nested Builder writes intent extras keyed on videoChatType.
 * initExtras reads them back into the fields, and onActivityCreated relies on those fields to
 * check the ids, open the matching fragment, or close the activity with an error toast. Back
 * presses go to the opened fragment first. willSaveVariables registers the chat id, type,
 * conversation id and moderator arrays so they can be written back after recreation.
 */
package com.zalviren.carbon.view.videochat

import android.content.Intent
import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.view.videochat.oneonone.OneOnOneVideoChatFragment
import com.zalviren.carbon.view.videochat.videoroom.VideoRoomVideoChatFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleActivity
import com.drarerex.frame.view.fragment.BaseFragment

@StabilityInferred(parameters = 0)
class VideoChatNestActivity : SimpleActivity() {
    /**
     * Holds the fragment last passed to openFragment, including null, so that onBackPressed knows
     * whether there is anything to delegate to.
     */
    private var openedFragment: BaseFragment<*, *>? = null

    private var videoChatId: Long? = null
    private var videoChatType: String? = null
    private var videoRoomId: Long? = null
    private var videoRoomName: String = ""
    private var videoRoomComponentId: Long? = null
    private var videoRoomEventId: Long? = null
    private var videoRoomModeratorIds: LongArray? = null
    private var videoRoomModeratorUserIds: LongArray? = null
    private var shouldFetchVideoRoomAgain = false
    private var conversationId: String? = null

    /**
     * The reference is stored before the null check, so a null input clears any earlier fragment
     * from back-press handling but leaves its view in place.
     */
    private fun openFragment(inputFragment: BaseFragment<*, *>?) {
        openedFragment = inputFragment

        if (inputFragment == null) {
            return
        }

        replaceFragment(R.id.frame_video_chat_nest, inputFragment)
    }

    /**
     * The type is read first because it decides which group of extras is read at all, and the
     * groups are exclusive.
     */
    override fun initExtras(extras: Bundle) {
        super.initExtras(extras)

        // A missing type defaults to "-1", which is not "oneOnOne", so the room branch runs;
        // onActivityCreated then reaches its last else and closes with an error toast.
        videoChatType = extras.getString("videoChatType", "-1")
        if (videoChatType == "oneOnOne") {
            videoChatId = extras.getLong("videoChatId", -1)
            conversationId = extras.getString("conversationId", "-1")
        } else {
            // Missing longs read as -1, and onActivityCreated treats that the same as null. For
            // example, a room intent built without a VideoRoom carries no "videoRoomId", so the
            // value is -1 and the activity finishes.
            videoRoomId = extras.getLong("videoRoomId", -1)
            videoRoomName = extras.getString("videoRoomName", "")
            videoRoomComponentId = extras.getLong("videoRoomComponentId", -1)
            videoRoomEventId = extras.getLong("videoRoomEventId", -1)
            // getLongArray returns null when the Builder skipped the arrays because the room had
            // no moderators; the fragment builder receives that null unchanged.
            videoRoomModeratorIds = extras.getLongArray("videoRoomModeratorIds")
            videoRoomModeratorUserIds = extras.getLongArray("videoRoomModeratorUserIds")

            shouldFetchVideoRoomAgain = extras.getBoolean("shouldFetchVideoRoomAgain")
        }
    }

    override fun initLayoutId(): Int {
        return R.layout.activity_video_chat_nest
    }

    /**
     * Each invalid combination shows the same generic error toast and finishes the activity: a
     * null type, an unknown type, or a missing or -1 id for the chosen type.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (videoChatType != null) {
            if (videoChatType == "oneOnOne") {
                // Both values come from extras, so the "-1" string and -1L defaults set in
                // initExtras mean the sender left them out.
                if (videoChatId == null || videoChatId == -1L || conversationId == null || conversationId == "-1") {
                    showToast(R.string.error_generic)
                    finishActivity()

                    return
                }

                openFragment(
                    OneOnOneVideoChatFragment.Builder()
                        .videoChatId(videoChatId!!)
                        .conversationId(conversationId!!)
                        .build()
                )
            } else if (videoChatType == "videoRoom") {
                // Only the room id and component id are required here. A missing event id is not
                // an error but leaves the container empty.
                if (videoRoomId == null || videoRoomId == -1L || videoRoomComponentId == null || videoRoomComponentId == -1L) {
                    showToast(R.string.error_generic)
                    finishActivity()

                    return
                }

                // Without an event id nothing is opened and the activity stays as is
                if (videoRoomEventId != null && videoRoomEventId != -1L) {
                    openFragment(
                        VideoRoomVideoChatFragment.Builder()
                            .videoRoomId(videoRoomId!!)
                            .videoRoomName(videoRoomName)
                            .componentId(videoRoomComponentId!!)
                            .eventId(videoRoomEventId!!)
                            .videoRoomModeratorIds(videoRoomModeratorIds)
                            .videoRoomModeratorUserIds(videoRoomModeratorUserIds)
                            .shouldFetchVideoRoomAgain(shouldFetchVideoRoomAgain)
                            .videoRoomName(videoRoomName)
                            .parentBaseContainerId(R.id.frame_video_chat_nest)
                            .build()
                    )
                }
            } else {
                showToast(R.string.error_generic)
                finishActivity()
            }
        } else {
            showToast(R.string.error_generic)
            finishActivity()
        }
    }

    /**
     * A true result from FragmentHelper.handleBackPressed means the opened fragment consumed the press, so the
     * activity is not closed.
     */
    override fun onBackPressed() {
        if (openedFragment != null) {
            if (FragmentHelper.handleBackPressed(openedFragment!!)) {
                return
            }
        }

        super.onBackPressed()
    }

    /**
     * Each holder pairs a field's current value with a setter that casts the restored value back
     * to the field's type. The values are taken when this method runs, so later changes to the
     * fields are not reflected in the list.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> {
        val variableHolderList = super.willSaveVariables()
        variableHolderList.add(VariableHolder(videoChatId, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any) {
                this@VideoChatNestActivity.videoChatId = input as Long
            }
        }))

        variableHolderList.add(VariableHolder(videoChatType, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any) {
                this@VideoChatNestActivity.videoChatType = input as String
            }
        }))

        variableHolderList.add(VariableHolder(conversationId, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any) {
                this@VideoChatNestActivity.conversationId = input as String
            }
        }))

        variableHolderList.add(VariableHolder(videoRoomModeratorIds, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any) {
                this@VideoChatNestActivity.videoRoomModeratorIds = input as LongArray
            }
        }))

        variableHolderList.add(VariableHolder(videoRoomModeratorUserIds, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any) {
                this@VideoChatNestActivity.videoRoomModeratorUserIds = input as LongArray
            }
        }))

        return variableHolderList
    }

    // Builder
    @StabilityInferred(parameters = 0)
    class Builder : BaseActivity.CoreBuilder<Builder, VideoChatNestActivity>() {
        /**
         * Defaults to "-1", so a builder that never calls videoChatType produces an activity that
         * closes at once with an error.
         */
        private var videoChatType = "-1"
        private var videoChatId: Long? = null
        private var conversationId: String? = null
        private var videoRoom: VideoRoom? = null
        private var eventId: Long? = null
        private var shouldFetchVideoRoomAgain = false

        fun videoChatType(videoChatType: String): Builder {
            this.videoChatType = videoChatType
            return this
        }

        fun videoChatId(videoChatId: Long): Builder {
            this.videoChatId = videoChatId
            return this
        }

        fun conversationId(conversationId: String): Builder {
            this.conversationId = conversationId
            return this
        }

        fun videoRoom(videoRoom: VideoRoom): Builder {
            this.videoRoom = videoRoom
            return this
        }

        fun eventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        fun shouldFetchVideoRoomAgain(shouldFetchVideoRoomAgain: Boolean): Builder {
            this.shouldFetchVideoRoomAgain = shouldFetchVideoRoomAgain
            return this
        }

        override fun addExtras(extras: Intent): Intent {
            val intent = super.addExtras(extras)

            intent.putExtra("videoChatType", videoChatType)

            // Only the exact string "videoRoom" takes this branch. Every other value, including
            // the "-1" default, writes the one-on-one extras.
            if (videoChatType == "videoRoom") {
                // Without a VideoRoom no room extras are written at all, not even the event id or
                // the fetch flag.
                if (videoRoom != null) {
                    if (videoRoom!!.moderators != null && videoRoom!!.moderators!!.isNotEmpty()) {
                        // The two lists are filled in the same loop, so index i in both arrays
                        // describes the same moderator: the participant id and that participant's
                        // user id.
                        val videoRoomModeratorIds: MutableList<Long> = ArrayList()
                        val videoRoomModeratorUserIds: MutableList<Long> = ArrayList()

                        for (videoRoomParticipant in videoRoom!!.moderators!!) {
                            videoRoomModeratorIds.add(videoRoomParticipant.id)
                            videoRoomModeratorUserIds.add(videoRoomParticipant.userId)
                        }

                        intent.putExtra("videoRoomModeratorIds", videoRoomModeratorIds.toLongArray())
                        intent.putExtra("videoRoomModeratorUserIds", videoRoomModeratorUserIds.toLongArray())
                    }

                    intent.putExtra("videoRoomId", videoRoom!!.id)
                    intent.putExtra("videoRoomName", videoRoom!!.name)
                    intent.putExtra("videoRoomComponentId", videoRoom!!.componentId)
                    // The event id is written even when it is null. The activity then reads -1 for
                    // it and opens no fragment.
                    intent.putExtra("videoRoomEventId", eventId)
                    intent.putExtra("shouldFetchVideoRoomAgain", shouldFetchVideoRoomAgain)
                }
            } else {
                intent.putExtra("videoChatId", videoChatId)
                intent.putExtra("conversationId", conversationId)
            }

            return intent
        }

        override fun initClass(): Class<VideoChatNestActivity> {
            return VideoChatNestActivity::class.java
        }
    }
}
