/*
 * Shows one conversation's messages in a ChatKit list and sends text typed into the input.
 * onViewCreated builds the adapter with custom holders for meeting requests and responses. It
 * wires button and message clicks to the presenter, then asks the presenter to load messages from
 * minCreatedAt on. The presenter calls back through addMessage, fillMessageList and updateMessage.
 * The conversation id, start time, open reason and video-chat flag are set through the Builder;
 * the id, start time and flag are saved and restored through willSaveVariables.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.chatkit.Message;
import com.zalviren.carbon.provider.helper.FirestoreHelper;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.base.BaseMessageListToolbarFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.ConversationDetailFragment;
import com.zalviren.carbon.view.home.pages.chatkit.message.holder.image.IncomingImageViewHolder;
import com.zalviren.carbon.view.home.pages.chatkit.message.holder.image.OutgoingImageViewHolder;
import com.zalviren.carbon.view.home.pages.chatkit.message.holder.meeting.request.IncomingMeetingReqViewHolder;
import com.zalviren.carbon.view.home.pages.chatkit.message.holder.meeting.request.OutgoingMeetingReqViewHolder;
import com.zalviren.carbon.view.home.pages.chatkit.message.holder.meeting.response.IncomingMeetingResponseViewHolder;
import com.zalviren.carbon.view.home.pages.chatkit.message.holder.meeting.response.OutgoingMeetingResponseViewHolder;
import com.zalviren.carbon.view.home.pages.chatkit.message.holder.text.IncomingTextViewHolder;
import com.zalviren.carbon.view.home.pages.chatkit.message.meeting.RequestMeetingFragment;
import com.zalviren.carbon.view.videochat.VideoChatNestActivity;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import java.util.List;

import javax.inject.Inject;

/**
 * Messages of one conversation with the input to send new ones; its details (members) open from the
 * menu, a meeting is proposed when the conversation was opened for one.
 */
public class MessageListToolbarFragment extends BaseMessageListToolbarFragment<MessageListToolbarView, MessageListToolbarPresenter>
        implements MessageListToolbarView, MessageHolders.ContentChecker<Message> {

    /**
     * Content type ids passed to MessageHolders; hasContentFor maps each id to its check.
     */
    private static final byte CONTENT_TYPE_MEETING_REQUEST = 1;
    private static final byte CONTENT_TYPE_MEETING_RESPONSE = 2;

    @Inject
    protected MessageListToolbarPresenter presenter;

    @BindView(R.id.messagesList)
    protected MessagesList messagesList;

    @BindView(R.id.input)
    protected MessageInput messageInput;

    @BindView(R.id.multiStateFrameLayout_messages)
    protected MultiStateFrameLayout multiStateFrameLayout;

    private String conversationId;
    /**
     * Lower bound on created_at for the messages loaded; it is 0 when the Builder never sets it.
     */
    private long minCreatedAt;
    /**
     * Read by the presenter once the conversation is loaded, to decide whether to propose a
     * meeting or start a video chat.
     */
    private String conversationOpenReason;
    /**
     * True when this list is shown inside a video chat, which stops message clicks from opening
     * another call.
     */
    private boolean isFromVideoChat;

    @Override
    public void addMessage(Message message) {
        // addToStart puts the message at the newest end of the list and, with true, scrolls to it;
        // the presenter uses it for messages added after the first snapshot.
        messagesAdapter.addToStart(message, true);
    }

    /**
     * The presenter passes messages oldest first, and addToEnd with true reverses them, so m1 at
     * 10 and m2 at 20 are stored as m2, m1.
     */
    @Override
    public void fillMessageList(List<Message> messageList) {
        // The adapter keeps the newest message first.
        messagesAdapter.addToEnd(messageList, true);
    }

    @Override
    public String getConversationId() {
        return conversationId;
    }

    @Override
    public String getConversationOpenReason() {
        return conversationOpenReason;
    }

    @Override
    public void openRequestMeeting(long targetId) {
        // The request fragment is stacked in frame_messages over the list and uses the chat sub
        // component shared through ConversationListToolbarFragment.
        addFragmentToParent(R.id.frame_messages, new RequestMeetingFragment.Builder()
                .chatSubComponent(ConversationListToolbarFragment.getChatSubComponent())
                .targetId(targetId)
                .conversationId(conversationId)
                .build());
    }

    @Override
    public void openVideoChat(long videoChatId) {
        // Each call starts the video chat activity for a one-on-one call tied to this
        // conversation.
        new VideoChatNestActivity.Builder()
                .videoChatType("oneOnOne")
                .videoChatId(videoChatId)
                .conversationId(conversationId)
                .start(getBaseActivity());
    }

    @Override
    public void updateMessage(Message message) {
        // update finds the shown message by its id, which the presenter sets from the Firestore
        // document id.
        messagesAdapter.update(message);
    }

    /**
     * A meeting request carries its meeting; a meeting response carries its sender's answer, read
     * the way the response holders read it.
     */
    @Override
    public boolean hasContentFor(Message message, byte type) {
        switch (type) {
            case CONTENT_TYPE_MEETING_REQUEST:
                return message.getMeeting() != null;
            case CONTENT_TYPE_MEETING_RESPONSE:
                // This looks up the meeting_response action stored under the sender's id, where
                // answerMeeting writes it for its reply.
                return FirestoreHelper.getDesiredActionResult(message, message.getSenderId(), "meeting_response") != null;
        }
        // Unknown type ids report no content, and a false result here or above lets the adapter
        // fall back to its plain text or image holders.
        return false;
    }

    @Override
    protected MessageListToolbarView initBaseView() {
        return this;
    }

    @Override
    protected void initDagger() {
        super.initDagger();
        // The presenter field is filled here from the chat sub component that
        // ConversationListToolbarFragment exposes; initPresenter returns that field.
        ConversationListToolbarFragment.getChatSubComponent().inject(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_message_list;
    }

    MessageHolders initMessageHolders() {
        // The response type is checked first: a response may carry the meeting it answers.
        return new MessageHolders()
                .setIncomingTextConfig(IncomingTextViewHolder.class, R.layout.item_custom_incoming_text_message)
                .setIncomingImageConfig(IncomingImageViewHolder.class, R.layout.item_custom_incoming_image_message)
                .setOutcomingImageConfig(OutgoingImageViewHolder.class, R.layout.item_custom_outcoming_image_message)
                .registerContentType(CONTENT_TYPE_MEETING_RESPONSE,
                        IncomingMeetingResponseViewHolder.class, R.layout.item_custom_incoming_meeting_response,
                        OutgoingMeetingResponseViewHolder.class, R.layout.item_custom_outcoming_meeting_response, this)
                .registerContentType(CONTENT_TYPE_MEETING_REQUEST,
                        IncomingMeetingReqViewHolder.class, R.layout.item_custom_incoming_meeting_request,
                        OutgoingMeetingReqViewHolder.class, R.layout.item_custom_outcoming_meeting_request, this);
    }

    @Override
    protected MultiStateFrameLayout initMultiStateLayout() {
        return multiStateFrameLayout;
    }

    @Override
    protected int initNavigationIconRes() {
        // Besides choosing the icon, this sets the description that accessibility services read
        // for the toolbar's back button.
        toolbar.setNavigationContentDescription(R.string.accessibility_back);
        return R.drawable.ic_arrow_back;
    }

    @Override
    protected MessageListToolbarPresenter initPresenter() {
        return presenter;
    }

    @Override
    protected String initToolbarTitle() {
        return ResourceHelper.getString(R.string.messages);
    }

    @Override
    public void notifyAdapter() {
        messagesAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The detail action is consumed here and stacks the conversation details over the list;
        // other items go to the base handling.
        if (item.getItemId() == R.id.action_detail) {
            addFragmentToParent(R.id.frame_messages, new ConversationDetailFragment.Builder()
                    .chatSubComponent(ConversationListToolbarFragment.getChatSubComponent())
                    .conversationId(conversationId)
                    .build());
            return true;
        }
        return super.onMenuItemClick(item);
    }

    @Override
    public void onNavigationClick() {
        super.onNavigationClick();
        // After the base handling, the back arrow leaves through activityBackPress.
        activityBackPress();
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        // The listener delivers every message from minCreatedAt on; there is no older page.
        Logger.info(TAG, "onLoadMore: " + page + " " + totalItemsCount);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // senderId tells the adapter which messages are outgoing, and the holders from
        // initMessageHolders pick the incoming or outgoing layout to match.
        messagesAdapter = new MessagesListAdapter<>(senderId, initMessageHolders(), imageLoader);
        // The adapter reports selection, load-more and date header formatting to this fragment or
        // its base class.
        messagesAdapter.enableSelectionMode(this);
        messagesAdapter.setLoadMoreListener(this);
        messagesAdapter.setDateHeadersFormatter(this);
        // The clicked message is passed on as the request that answerMeeting replies to, with true
        // for accept and false for decline.
        messagesAdapter.registerViewClickListener(R.id.accept_button, (v, message) -> presenter.answerMeeting(conversationId, message, true));
        messagesAdapter.registerViewClickListener(R.id.decline_button, (v, message) -> presenter.answerMeeting(conversationId, message, false));
        // A video chat's message opens its call, unless these messages are shown inside that call.
        messagesAdapter.setOnMessageClickListener(message -> {
            if (message.getVideoChatId() != null && !isFromVideoChat) {
                openVideoChat(message.getVideoChatId());
            }
        });
        messagesList.setAdapter(messagesAdapter);

        messageInput.setTypingListener(this);
        // Returning true tells ChatKit the input was taken, so the field is cleared. The text
        // shows up later through the presenter's message listener rather than being added here.
        messageInput.setInputListener(input -> {
            presenter.sendTextMessage(conversationId, input.toString());
            return true;
        });

        // Without a conversation id there is nothing to load, so the screen is left at once and no
        // listener is started.
        if (TextUtilsFrame.isNotEmpty(conversationId)) {
            presenter.executeMessageList(conversationId, minCreatedAt);
        } else {
            activityBackPress();
        }
    }

    @Override
    protected List<VariableHolder> willSaveVariables() {
        // The base class's holders come first. Each added holder carries the current value and a
        // setter that writes it back after recreation.
        List<VariableHolder> variableHolderList = super.willSaveVariables();
        variableHolderList.add(new VariableHolder(conversationId, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                conversationId = (String) object;
            }
        }));
        // The casts assume the restored object keeps its boxed type: Long for minCreatedAt and
        // Boolean for the flag.
        variableHolderList.add(new VariableHolder(minCreatedAt, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                minCreatedAt = (long) object;
            }
        }));
        variableHolderList.add(new VariableHolder(isFromVideoChat, new OnAsyncSetter<Object>() {
            @Override
            public void onObjectResult(Object object) {
                isFromVideoChat = (boolean) object;
            }
        }));
        return variableHolderList;
    }

    /**
     * Collects the arguments and copies them onto the instance made by the base builder. Fields
     * never set keep Java defaults: minCreatedAt 0 loads every message whose created_at is at
     * least 0, and a null conversationId makes onViewCreated go back.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, MessageListToolbarFragment> {

        private String conversationId;
        private long minCreatedAt;
        private String conversationOpenReason;
        private boolean isFromVideoChat;

        @Override
        public MessageListToolbarFragment build() {
            // The base builder creates the fragment first, and the values are assigned to that
            // instance afterwards.
            MessageListToolbarFragment messageListToolbarFragment = super.build();
            messageListToolbarFragment.conversationId = conversationId;
            messageListToolbarFragment.minCreatedAt = minCreatedAt;
            messageListToolbarFragment.conversationOpenReason = conversationOpenReason;
            messageListToolbarFragment.isFromVideoChat = isFromVideoChat;
            return messageListToolbarFragment;
        }

        public Builder conversationId(String conversationId) {
            this.conversationId = conversationId;
            return this;
        }

        public Builder conversationOpenReason(String conversationOpenReason) {
            this.conversationOpenReason = conversationOpenReason;
            return this;
        }

        @Override
        protected Class<MessageListToolbarFragment> initClass() {
            return MessageListToolbarFragment.class;
        }

        public Builder isFromVideoChat(boolean isFromVideoChat) {
            this.isFromVideoChat = isFromVideoChat;
            return this;
        }

        public Builder minCreatedAt(long minCreatedAt) {
            this.minCreatedAt = minCreatedAt;
            return this;
        }
    }
}
