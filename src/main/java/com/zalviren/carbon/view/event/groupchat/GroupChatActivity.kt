/*
 * Hosts the group chat screen. It reads six ids from the intent extras, and if a component id is
 * present it builds a GroupChatToolbarFragment from them and places it in frameGroupChat.
 * Otherwise it shows a generic error and finishes. The nested Builder writes the same extra keys
 * that initExtras reads, so the key strings on both sides must stay identical. Back presses go to
 * the fragment first.
 */
package com.zalviren.carbon.view.event.groupchat

import android.content.Intent
import android.os.Bundle
import com.zalviren.carbon.R
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleActivity

class GroupChatActivity : SimpleActivity() {

    private lateinit var fragment: GroupChatToolbarFragment

    /**
     * After initExtras these fields hold -1 rather than null when a key is missing. Only
     * componentId is checked for that value.
     */
    private var componentId: Long? = null
    private var sessionId: Long? = null
    private var liveStreamId: Long? = null

    private var itemId: Long? = null
    private var videoRoomId: Long? = null
    private var videoRoomName: String? = null

    override fun initExtras(extras: Bundle) {
        super.initExtras(extras)
        // A missing key yields -1L, which onActivityCreated treats as having no component.
        componentId = extras.getLong("componentId", -1L)
        sessionId = extras.getLong("sessionId", -1L)
        liveStreamId = extras.getLong("liveStreamId", -1L)
        itemId = extras.getLong("itemId", -1L)
        videoRoomId = extras.getLong("videoRoomId", -1L)
        // A missing name becomes the text "-1" and is passed to the fragment unchanged.
        videoRoomName = extras.getString("videoRoomName", "-1")
    }

    override fun initLayoutId(): Int {
        return R.layout.activity_group_chat
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Only componentId decides the path. For example, extras without componentId give -1,
        // takeIf returns null, and the error branch runs. The other ids are passed through even
        // when they are -1.
        componentId?.takeIf { it != -1L }?.let {

            val fragBuilder = GroupChatToolbarFragment.Builder()
                    .eventLandingSubComponent(EventLandingFragment.getEventLandingSubComponent())
                    .componentId(it)
                    .sessionId(sessionId)
                    .liveStreamId(liveStreamId)
                    .itemId(itemId)
                    .videoRoomId(videoRoomId)
                    .videoRoomName(videoRoomName)
            // Assigned only on this path, which is why onBackPressed checks isInitialized.
            fragment = fragBuilder.build()

            replaceFragment(R.id.frameGroupChat, fragment)

        } ?: run {
            showToast(R.string.error_generic)
            // Closes the screen because it cannot work without a component.
            finishActivity()
        }
    }

    override fun onBackPressed() {
        // fragment is unset when creation bailed out above, so the check guards the lateinit;
        // otherwise the default back handling runs only when FragmentHelper.handleBackPressed returns false.
        if (!::fragment.isInitialized || !FragmentHelper.handleBackPressed(fragment)) {
            super.onBackPressed()
        }
    }

    /**
     * Registers only componentId, sessionId and liveStreamId. Each is paired with a setter that
     * writes the restored value back to its field.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> {

        val variables = super.willSaveVariables()

        // A restored value that is not a Long or null makes the cast throw.
        variables.add(VariableHolder(componentId, object : OnAsyncSetter<Any> { override fun onObjectResult(input: Any) { componentId = input as Long? } }))
        variables.add(VariableHolder(sessionId, object : OnAsyncSetter<Any> { override fun onObjectResult(input: Any) { sessionId = input as Long? } }))
        variables.add(VariableHolder(liveStreamId, object : OnAsyncSetter<Any> { override fun onObjectResult(input: Any) { liveStreamId = input as Long? } }))

        return variables
    }

    /**
     * Collects the ids used to start GroupChatActivity. Each field stays null until its setter is
     * called.
     */
    class Builder : BaseActivity.CoreBuilder<Builder, GroupChatActivity>() {

        private var componentId: Long? = null
        private var sessionId: Long? = null
        private var liveStreamId: Long? = null

        private var itemId: Long? = null
        private var videoRoomId: Long? = null
        private var videoRoomName: String? = null

        fun componentId(componentId: Long) = apply { this.componentId = componentId }
        fun sessionId(sessionId: Long) = apply { this.sessionId = sessionId }
        fun liveStreamId(liveStreamId: Long) = apply { this.liveStreamId = liveStreamId }
        fun itemId(itemId: Long) = apply { this.itemId = itemId }
        fun videoRoomId(videoRoomId: Long) = apply { this.videoRoomId = videoRoomId }
        fun videoRoomName(videoRoomName: String) = apply { this.videoRoomName = videoRoomName }

        override fun initClass(): Class<GroupChatActivity> {
            return GroupChatActivity::class.java
        }

        /**
         * Calls super first, then adds all six values under the keys initExtras reads, including
         * any that were never set.
         */
        override fun addExtras(extras: Intent?): Intent {

            val intent = super.addExtras(extras)
            intent.putExtra("componentId", componentId)
            intent.putExtra("sessionId", sessionId)
            intent.putExtra("liveStreamId", liveStreamId)
            intent.putExtra("itemId", itemId)
            intent.putExtra("videoRoomId", videoRoomId)
            intent.putExtra("videoRoomName", videoRoomName)

            return intent
        }
    }
}
