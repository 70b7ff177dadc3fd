/*
 * Runs a one-on-one video chat screen on top of the base video chat fragment. The Builder copies a
 * video chat id and a conversation id onto the new fragment, and willSaveVariables persists both
 * so they survive state restoration. joinVideoChat passes the id to the injected presenter. For
 * the "chat" page, the presenter looks up the conversation and calls back into openMessages with
 * the earliest timestamp to show. initDagger has to inject the presenter before initPresenter
 * reads the lateinit field, or that read throws.
 */
package com.zalviren.carbon.view.videochat.oneonone

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarFragment
import com.zalviren.carbon.view.videochat.base.BaseVideoChatFragment
import com.zalviren.carbon.view.videochat.base.grid.BaseVideoChatGridFragment
import com.zalviren.carbon.view.videochat.oneonone.grid.OneOnOneVideoChatGridFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import javax.inject.Inject
import kotlin.properties.Delegates

class OneOnOneVideoChatFragment :
        BaseVideoChatFragment<OneOnOneVideoChatFragmentView, OneOnOneVideoChatPresenter>(),
        OneOnOneVideoChatFragmentView {

    @Inject
    internal lateinit var presenterOneOnOneVideoChat: OneOnOneVideoChatPresenter
    private var videoChatId: Long? = null
    /**
     * "-1" stays the conversation id when the builder's conversationId was never called.
     */
    private var conversationId: String = "-1"


    class Builder : BaseVideoChatFragment.Builder<OneOnOneVideoChatFragment>() {
        /**
         * notNull makes build() throw IllegalStateException if videoChatId(...) was not called
         * first, because build() reads this field.
         */
        private var videoChatId by Delegates.notNull<Long>()
        private var conversationId: String = "-1"

        override fun build(): OneOnOneVideoChatFragment {
            // The ids are set as plain fields on the built instance rather than through arguments,
            // which is why willSaveVariables must save and restore them.
            val fragment = super.build()

            fragment.videoChatId = videoChatId
            fragment.conversationId = conversationId

            return fragment
        }

        fun videoChatId(videoChatId: Long) = apply {
            this.videoChatId = videoChatId
        }

        fun conversationId(conversationId: String) = apply {
            this.conversationId = conversationId
        }

        override fun initClass(): Class<OneOnOneVideoChatFragment> = OneOnOneVideoChatFragment::class.java
    }

    override fun getConversationId() = conversationId


    override fun initBackStackCountLimitOnBackPress() = 1

    override fun initPresenter() = presenterOneOnOneVideoChat

    override fun initBaseView() = this

    /**
     * The grid gets this fragment as its owner, so grid callbacks come back to this screen with
     * the meeting configuration it was built from.
     */
    override fun buildGridFragment(meetingConfiguration: MeetingSessionConfiguration): BaseVideoChatGridFragment<*> =
            OneOnOneVideoChatGridFragment.Builder()
                    .meetingConfiguration(meetingConfiguration)
                    .videoChatGridOwner(this)
                    .build()


    override fun initDagger() {
        super.initDagger()

        HomeActivity.getHomeControllerComponent()
                .createVideoChatSubComponent(VideoChatModule())
                .inject(this)
    }

    override fun joinVideoChat() {
        // If no id was set or restored, nothing is joined and no configuration request is made.
        videoChatId?.let { presenter.joinVideoChat(it) }
    }

    override fun onSessionConnected() {
        super.onSessionConnected()

        textTitle.text = ResourceHelper.getString(R.string.one_on_one_video_chat_title)
    }


    /// Open Internal Pages

    override fun initInternalPageForOpening(videoChatObserverType: String) {
        // Only the "chat" type opens a page; any other observer type is ignored.
        when (videoChatObserverType) {
            "chat" -> {
                presenterOneOnOneVideoChat.executeMessagesOpening(conversationId)
            }
        }
    }

    override fun openMessages(minCreatedAt: Long) {
        openFragment(MessageListToolbarFragment.Builder()
                .conversationId(conversationId)
                .isFromVideoChat(true)
                .minCreatedAt(minCreatedAt)
                .build())
    }


    /**
     * videoChatId and conversationId are added to saved state and restored here.
     */
    override fun willSaveVariables(): MutableList<VariableHolder> = super.willSaveVariables().apply {
        add(VariableHolder(videoChatId, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any) {
                // The cast to Long? allows the restored value to be written back even though the
                // field itself is nullable.
                this@OneOnOneVideoChatFragment.videoChatId = input as Long?
            }
        }))
        add(VariableHolder(conversationId, object : OnAsyncSetter<Any> {
            override fun onObjectResult(input: Any) {
                this@OneOnOneVideoChatFragment.conversationId = input as String
            }
        }))
    }
}
