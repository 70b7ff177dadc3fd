/*
 * Drives one conversation's message screen from Firestore. executeMessageList loads and prepares
 * the conversation and keeps it in a field. It then starts a snapshot listener on the messages
 * from minCreatedAt on, ordered by created_at ascending. The first snapshot fills the view in one
 * batch, and later changes add or update single messages. The stored conversation supplies sender
 * users for incoming messages and not-read ids for outgoing ones, so the listener starts only
 * after it is loaded. Text messages, video chat notices, meeting requests from the event bus and
 * meeting answers all leave through sendMessage.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.chatkit.ChatUser;
import com.zalviren.carbon.model.chatkit.Conversation;
import com.zalviren.carbon.model.chatkit.Message;
import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.model.event.UpdateMeetingEvent;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.helper.FirestoreHelper;
import com.zalviren.carbon.provider.manager.firebase.storage.FirebaseStorageInteractor;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.home.pages.chatkit.message.base.BaseMessageListToolbarPresenterImpl;
import com.google.common.eventbus.Subscribe;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Messages of one conversation from Firestore, oldest first; the members of the conversation are
 * the messages' users.
 */
public class MessageListToolbarPresenterImpl extends BaseMessageListToolbarPresenterImpl<MessageListToolbarView>
        implements MessageListToolbarPresenter {

    private final FirestoreInteractor firestoreInteractor;
    private final FirebaseStorageInteractor firebaseStorageInteractor;
    private final MeetingInteractor meetingInteractor;
    private final VideoChatInteractor videoChatInteractor;
    private final UploadInteractor uploadInteractor;
    private ListenerRegistration messageListenerRegistration;
    /**
     * Set once the prepared conversation arrives. While it is null, senders get bare users and
     * sent messages get no not-read list.
     */
    private Conversation conversation;

    public MessageListToolbarPresenterImpl(FirestoreInteractor firestoreInteractor,
                                           FirebaseStorageInteractor firebaseStorageInteractor,
                                           MeetingInteractor meetingInteractor,
                                           VideoChatInteractor videoChatInteractor,
                                           UploadInteractor uploadInteractor) {
        this.firestoreInteractor = firestoreInteractor;
        this.firebaseStorageInteractor = firebaseStorageInteractor;
        this.meetingInteractor = meetingInteractor;
        this.videoChatInteractor = videoChatInteractor;
        this.uploadInteractor = uploadInteractor;
    }

    @Override
    public void detachView(boolean retainInstance) {
        // The listener is removed before the base detach, so no later snapshot reaches the
        // detached view.
        removeMessageListener();
        super.detachView(retainInstance);
    }

    @Override
    public void executeMessageList(String conversationId, long minCreatedAt) {
        view.onLoadState();
        // flatMap chains the prepare step after the fetch, so onSuccess receives the prepared
        // conversation.
        addDisposable(firestoreInteractor.getConversation(conversationId)
                .flatMap(firestoreInteractor::prepareConversation)
                .subscribeWith(new WorkerDisposableSingleObserver<Conversation>(view, false) {
                    @Override
                    public void onSuccess(Conversation result) {
                        super.onSuccess(result);
                        conversation = result;
                        listenMessages(conversationId, minCreatedAt);
                        // The open reason is read from the view after loading. For three members
                        // including this user, two meeting request screens open, one per other
                        // member.
                        if ("PROPOSE_MEETING".equals(view.getConversationOpenReason())) {
                            for (Long memberId : result.getMemberIds()) {
                                // memberId is a Long compared with a long, so it is unboxed and
                                // compared by value.
                                if (memberId != SessionManager.getCurrentUser().getId()) {
                                    view.openRequestMeeting(memberId);
                                }
                            }
                        } else if ("REQUEST_VIDEO_CHAT".equals(view.getConversationOpenReason())) {
                            startVideoChat(conversationId);
                        }
                    }
                }));
    }

    /**
     * A new video chat of the conversation's members is sent into it as a message and opened.
     */
    private void startVideoChat(String conversationId) {
        // The notice is written before the call opens; its videoChatId lets a tap on it in the
        // list open the call.
        addDisposable(videoChatInteractor.createVideoChat(conversationId)
                .subscribeWith(new WorkerDisposableSingleObserver<Long>(view, false) {
                    @Override
                    public void onSuccess(Long videoChatId) {
                        super.onSuccess(videoChatId);
                        final Message message = new Message();
                        message.setMessageText(FirestoreHelper.getAttachmentVideoChatText());
                        message.setVideoChatId(videoChatId);
                        sendMessage(conversationId, message);
                        view.openVideoChat(videoChatId);
                    }
                }));
    }

    private void listenMessages(String conversationId, long minCreatedAt) {
        // Any earlier listener is dropped, so a second executeMessageList does not deliver each
        // message twice.
        removeMessageListener();
        final List<Message> initialList = new ArrayList<>();
        // A one-element array lets the listener lambda change the flag, which a captured local
        // cannot; initialList is filled only during the first snapshot.
        final boolean[] isFirstSnapshot = {true};
        // Only messages with created_at at or after minCreatedAt are queried, oldest first.
        messageListenerRegistration = firestoreInteractor.getMessagesCollectionRef(conversationId)
                .whereGreaterThanOrEqualTo("created_at", minCreatedAt)
                .orderBy("created_at", Query.Direction.ASCENDING)
                .addSnapshotListener((queryDocumentSnapshots, e) -> {
                    if (e != null) {
                        Logger.e(TAG, "listenMessages: ", e);
                        view.onErrorState();
                        return;
                    }
                    for (DocumentChange documentChange : queryDocumentSnapshots.getDocumentChanges()) {
                        // Removed documents are skipped, so a deleted message stays on screen.
                        if (documentChange.getType() == DocumentChange.Type.REMOVED) {
                            continue;
                        }
                        final Message message = documentChange.getDocument().toObject(Message.class);
                        if (message == null) {
                            continue;
                        }
                        // The id comes from the document, so updateMessage can later find the same
                        // item in the adapter.
                        message.setMessageId(documentChange.getDocument().getId());
                        message.setChatUser(findMember(message.getSenderId()));
                        // Example: a first snapshot holding three added messages fills the list
                        // once. A later snapshot with one added and one modified message calls
                        // addMessage and updateMessage once each.
                        if (documentChange.getType() == DocumentChange.Type.MODIFIED) {
                            view.updateMessage(message);
                        } else if (isFirstSnapshot[0]) {
                            initialList.add(message);
                        } else {
                            view.addMessage(message);
                        }
                    }
                    // An empty first snapshot still switches the view to content, with an empty
                    // list.
                    if (isFirstSnapshot[0]) {
                        isFirstSnapshot[0] = false;
                        view.fillMessageList(initialList);
                        view.onContentState();
                    }
                });
    }

    /**
     * Finds the sender among the conversation's members by primary id. An unknown sender, or any
     * sender before the conversation is loaded, gets a new user holding only that id.
     */
    private ChatUser findMember(long senderId) {
        if (conversation != null) {
            for (ChatUser member : conversation.getMembers()) {
                if (member.getPrimaryId() == senderId) {
                    return member;
                }
            }
        }
        final ChatUser chatUser = new ChatUser();
        chatUser.setPrimaryId(senderId);
        return chatUser;
    }

    private void removeMessageListener() {
        if (messageListenerRegistration != null) {
            messageListenerRegistration.remove();
            messageListenerRegistration = null;
        }
    }

    @Override
    public void sendTextMessage(String conversationId, String text) {
        final Message message = new Message();
        message.setMessageText(text);
        sendMessage(conversationId, message);
    }

    private void sendMessage(String conversationId, Message message) {
        final long myselfId = SessionManager.getCurrentUser().getId();
        final long now = ChatHelper.getNowForChat();
        // document() with no argument picks a new id, which is set on the message before the
        // write, so the message carries its document's id.
        final DocumentReference documentReference = firestoreInteractor.getMessagesCollectionRef(conversationId).document();

        message.setMessageId(documentReference.getId());
        message.setSenderId(myselfId);
        message.setCreatedAtSeconds(now);
        message.setUpdatedAt(now);
        if (conversation != null) {
            // Every member except the sender starts as not having read the message; remove with a
            // long boxes it and removes by value, not by index.
            message.setNotReadIds(new ArrayList<>(conversation.getMemberIds()));
            message.getNotReadIds().remove(myselfId);
        }
        // Only failures are handled here. On success the new message reaches the list through the
        // snapshot listener as an added change.
        documentReference.set(message)
                .addOnFailureListener(e -> {
                    Logger.e(TAG, "sendMessage: ", e);
                    view.showSnackbarError(e.getMessage());
                });
    }

    @Override
    public void answerMeeting(String conversationId, Message requestMessage, boolean accepted) {
        // The server answer comes first; the request is marked and the reply sent only after it
        // completes.
        addDisposable(meetingInteractor.answerMeeting(requestMessage.getMeeting().getId(), accepted)
                .subscribeWith(new WorkerDisposableCompletableObserver(view, false) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        final long myselfId = SessionManager.getCurrentUser().getId();
                        final Message message = new Message();
                        message.setMessageText(ResourceHelper.getString(accepted ? R.string.meeting_accepted : R.string.meeting_declined));
                        message.setMeeting(requestMessage.getMeeting());
                        // The reply's action entry is keyed by this user's id, matching the
                        // senderId that sendMessage sets, which the fragment's response check
                        // reads.
                        message.getActionMap().put(String.valueOf(myselfId),
                                FirestoreHelper.prepareActionForType(myselfId, "meeting_response", ChatHelper.getNowForChat(), accepted));

                        // The reply is sent only after the request document is updated; if that
                        // update fails, the meeting stays answered on the server but no reply
                        // message is written.
                        firestoreInteractor.getMessagesCollectionRef(conversationId).document(requestMessage.getId())
                                .update(Collections.singletonMap(FirestoreHelper.getMeetingResponsePath(), true))
                                .addOnSuccessListener(aVoid -> sendMessage(conversationId, message))
                                .addOnFailureListener(e -> {
                                    Logger.e(TAG, "answerMeeting: ", e);
                                    view.showSnackbarError(e.getMessage());
                                });
                    }
                }));
    }

    /**
     * A meeting proposed to the other member of this conversation is sent into it as a request.
     */
    @Subscribe
    public void handleUpdateMeetingEvent(UpdateMeetingEvent updateMeetingEvent) {
        final Meeting meeting = updateMeetingEvent.getObject();
        // A meeting whose target is not a member, or one arriving before the conversation is
        // loaded, is ignored. The sent message carries no action entry, so the fragment shows it
        // as a request.
        if (conversation != null && meeting != null && conversation.getMemberIds().contains(meeting.getTargetId())) {
            final Message message = new Message();
            message.setMeeting(meeting);
            sendMessage(conversation.getConversationId(), message);
        }
    }
}
