/*
 * Chat screen that shows a group chat through chatkit's MessagesList and MessageInput and leaves
 * the data work to GroupChatPresenter. Builder copies ids and a room name onto a new fragment.
 * initDagger then injects the presenter through the event landing subcomponent. onViewCreated
 * wires the adapter and input before it starts the chat for componentId. Submitted text goes to
 * sendTextMessage, and messages come back through addMessage, fillMessageList and notifyAdapter.
 * Without a positive componentId, the screen shows an error and closes.
 */
package com.zalviren.carbon.view.event.groupchat

import android.os.Bundle
import android.view.View

import butterknife.BindView

import com.zalviren.carbon.R
import com.zalviren.carbon.R2
import com.zalviren.carbon.dagger.controller.home.events.groupchat.GroupChatModule
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.model.chatkit.Message
import com.zalviren.carbon.view.home.pages.chatkit.message.base.BaseMessageListToolbarFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesList
import com.stfalcon.chatkit.messages.MessagesListAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout

import javax.inject.Inject

/**
 * Group chat of an event's chat component, also shown inside players and video rooms.
 */
class GroupChatToolbarFragment : BaseMessageListToolbarFragment<GroupChatView, GroupChatPresenter>(), GroupChatView {

    @Inject
    internal lateinit var presenterGroupChat: GroupChatPresenter

    @BindView(R2.id.messagesList)
    internal lateinit var messagesList: MessagesList

    @BindView(R2.id.input)
    internal lateinit var messageInput: MessageInput

    @BindView(R2.id.multiStateFrameLayout_messages)
    internal lateinit var multiStateFrameLayout: MultiStateFrameLayout

    /**
     * Plain fields that Builder.build sets on the new instance; componentId selects the chat and
     * videoRoomName the title.
     */
    private var componentId: Long? = null
    private var sessionId: Long? = null
    private var liveStreamId: Long? = null
    private var itemId: Long? = null
    private var videoRoomId: Long? = null
    private var videoRoomName: String? = null

    /**
     * Falls back to EventLandingFragment's subcomponent when the Builder gave none. initDagger
     * dereferences it with !!, so it must be non-null by then.
     */
    private var eventLandingSubComponent: EventLandingSubComponent? = null
        get() {
            if (field == null) {
                field = EventLandingFragment.getEventLandingSubComponent()
            }
            return field
        }

    override fun addMessage(message: Message) {
        // addToStart inserts at the adapter's start, which chatkit draws at the bottom, and the
        // true flag scrolls to it.
        messagesAdapter.addToStart(message, true)
    }

    override fun fillMessageList(messageList: List<Message>) {
        // The presenter passes messages oldest first, and the true flag makes chatkit reverse them
        // before adding. Example: [m1, m2, m3] is stored as [m3, m2, m1], so the newest sits next
        // to where addToStart puts later ones.
        messagesAdapter.addToEnd(messageList, true)
    }

    override fun initBaseView(): GroupChatView {
        return this
    }

    override fun initDagger() {
        // The base setup runs first; injection then fills presenterGroupChat, which initPresenter
        // returns, and it throws if the subcomponent getter yields null.
        super.initDagger()
        eventLandingSubComponent!!.createGroupChatSubComponent(GroupChatModule()).inject(this)
    }

    override fun initLayoutId(): Int {
        return R.layout.fragment_message_list
    }

    override fun initMultiStateLayout(): MultiStateFrameLayout {
        return multiStateFrameLayout
    }

    override fun initNavigationIconRes(): Int {
        // Sets the back button's accessibility description while supplying its icon.
        toolbar.setNavigationContentDescription(R.string.accessibility_back)
        return R.drawable.ic_arrow_back
    }

    override fun initPresenter(): GroupChatPresenter {
        return presenterGroupChat
    }

    override fun initToolbarTitle(): String {
        // Uses videoRoomName unless it is null or the string "-1", in which case the default title
        // is used. Example: "Room A" gives "Room A", and "-1" gives the default.
        return videoRoomName?.takeIf { it != "-1" } ?: ResourceHelper.getString(R.string.group_chat_title)
    }

    override fun notifyAdapter() {
        // Redraws every row; the presenter calls this when a sender's name arrives, because the
        // name is set on an object the rows already hold.
        messagesAdapter.notifyDataSetChanged()
    }

    override fun onNavigationClick() {
        super.onNavigationClick()
        activityBackPress()
    }

    override fun onLoadMore(page: Int, totalItemsCount: Int) {
        // The listener delivers the whole chat; there is no older page.
        Logger.info(TAG, "onLoadMore: $page $totalItemsCount")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // chatkit uses senderId to tell the user's own messages apart. The adapter is built before
        // executeGroupChat runs, so it exists when the presenter delivers messages.
        messagesAdapter = MessagesListAdapter(senderId, imageLoader)
        messagesAdapter.enableSelectionMode(this)
        messagesAdapter.setLoadMoreListener(this)
        messagesAdapter.setDateHeadersFormatter(this)
        messagesList.setAdapter(messagesAdapter)

        messageInput.setTypingListener(this)
        messageInput.setInputListener(object : MessageInput.InputListener {
            // Returning true tells chatkit the input was accepted, so it clears the field; a later
            // send failure shows only as a snackbar.
            override fun onSubmit(input: CharSequence): Boolean {
                presenter.sendTextMessage(input.toString())
                return true
            }
        })

        // Copying to a local val lets the null check smart-cast the mutable property. Null, 0 or a
        // negative id never reaches the presenter.
        val cId = componentId
        if (cId != null && cId > 0) {
            presenter.executeGroupChat(cId)
        } else {
            showSnackbarError(R.string.please_try_again)
            activityBackPress()
        }
    }

    /**
     * Holds values until build sets them straight on the new fragment; any value not set stays
     * null.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, GroupChatToolbarFragment>() {
        private var eventLandingSubComponent: EventLandingSubComponent? = null
        private var componentId: Long? = null
        private var sessionId: Long? = null
        private var liveStreamId: Long? = null
        private var itemId: Long? = null
        private var videoRoomId: Long? = null
        private var videoRoomName: String? = null

        /**
         * Passing null here makes the fragment use EventLandingFragment's subcomponent at
         * injection time.
         */
        fun eventLandingSubComponent(eventLandingSubComponent: EventLandingSubComponent?) = apply { this.eventLandingSubComponent = eventLandingSubComponent }
        fun componentId(componentId: Long?) = apply { this.componentId = componentId }
        fun sessionId(sessionId: Long?) = apply { this.sessionId = sessionId }
        fun liveStreamId(liveStreamId: Long?) = apply { this.liveStreamId = liveStreamId }
        fun itemId(itemId: Long?) = apply { this.itemId = itemId }
        fun videoRoomId(videoRoomId: Long?) = apply { this.videoRoomId = videoRoomId }
        fun videoRoomName(videoRoomName: String?) = apply { this.videoRoomName = videoRoomName }

        override fun initClass(): Class<GroupChatToolbarFragment> {
            return GroupChatToolbarFragment::class.java
        }

        override fun build(): GroupChatToolbarFragment {
            val fragment = super.build()
            fragment.eventLandingSubComponent = eventLandingSubComponent
            fragment.componentId = componentId
            fragment.sessionId = sessionId
            fragment.liveStreamId = liveStreamId
            fragment.itemId = itemId
            fragment.videoRoomId = videoRoomId
            fragment.videoRoomName = videoRoomName
            return fragment
        }
    }
}
