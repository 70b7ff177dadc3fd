/*
 * Reads and writes chat data in Firestore and turns each Play Services Task into an RxJava Single
 * or Completable through fromTask and fromVoidTask. getConversation loads a conversation document,
 * sets its id and passes it to prepareConversation, which fills members from the local user store.
 * addParticipantListToConversation merges new member ids on the server and then reloads through
 * getConversation. getOneToOneConversationId searches the current user's conversations and creates
 * one when none matches. getTimeSolver pairs a server timestamp with the device clock in one
 * document and reads both back.
 */
package com.zalviren.carbon.provider.manager.firestore;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zalviren.carbon.model.chatkit.ChatUser;
import com.zalviren.carbon.model.chatkit.Conversation;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.helper.ChatUserHelper;
import com.zalviren.carbon.provider.helper.UserHelper;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.drarerex.frame.provider.utils.DateHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * Conversations live in "conversations/{id}" with their messages in "conversations/{id}/messages";
 * the group chat messages of an event in "group_chats/{eventId}/messages", told apart by chat_id.
 */
public class FirestoreInteractorImpl implements FirestoreInteractor {

    /**
     * These are path segments for the references built below. Changing one sends reads and writes
     * to a different collection.
     */
    private static final String COLLECTION_CONVERSATIONS = "conversations";
    private static final String COLLECTION_MESSAGES = "messages";
    private static final String COLLECTION_GROUP_CHATS = "group_chats";
    private static final String COLLECTION_TIME_SOLVERS = "time_solvers";

    /**
     * These are field names in stored documents. KEY_MEMBER_IDS is both the array queried in
     * getOneToOneConversationId and the array written when conversations are created or extended.
     */
    private static final String KEY_MEMBER_IDS = "memberIds";
    private static final String KEY_UPDATED_AT = "updated_at";
    private static final String KEY_TIMESTAMP = "timestamp";
    private static final String KEY_USER_TIMESTAMP = "user_timestamp";

    private final Single<CarbonNetworkManager> carbonNetworkManagerSingle;
    /**
     * This is the network fallback in getUser when the local store has no copy of the user.
     */
    private final UserInteractor userInteractor;
    private final CryptoInteractor cryptoInteractor;

    public FirestoreInteractorImpl(Single<CarbonNetworkManager> carbonNetworkManagerSingle, UserInteractor userInteractor,
                                   CryptoInteractor cryptoInteractor) {
        this.carbonNetworkManagerSingle = carbonNetworkManagerSingle;
        this.userInteractor = userInteractor;
        this.cryptoInteractor = cryptoInteractor;
    }

    /**
     * The default app's shared instance is fetched on each call, so nothing is cached here.
     */
    private static FirebaseFirestore getFirestore() {
        return FirebaseFirestore.getInstance();
    }

    @Override
    public DocumentReference getConversationDocumentRef(String conversationId) {
        // Building the reference does no network work; only get, set or update on it does.
        return getFirestore().collection(COLLECTION_CONVERSATIONS).document(conversationId);
    }

    @Override
    public CollectionReference getMessagesCollectionRef(String conversationId) {
        return getConversationDocumentRef(conversationId).collection(COLLECTION_MESSAGES);
    }

    @Override
    public CollectionReference getGroupChatMessagesCollectionRef(long eventId) {
        // The numeric event id becomes the document id as its decimal string; event 42 gives
        // group_chats/42/messages.
        return getFirestore().collection(COLLECTION_GROUP_CHATS).document(String.valueOf(eventId)).collection(COLLECTION_MESSAGES);
    }

    @Override
    public Single<Conversation> getConversation(String conversationId) {
        // The read starts as soon as this method runs, not on subscription. fromTask only attaches
        // a listener, and that listener still fires if the task has already finished.
        return fromTask(getConversationDocumentRef(conversationId).get())
                .map(documentSnapshot -> {
                    Conversation conversation = documentSnapshot.toObject(Conversation.class);
                    // toObject gives null when the document does not exist, so a missing
                    // conversation fails the Single instead of emitting.
                    if (conversation == null) {
                        throw new NullPointerException("getConversation: no conversation for id: " + conversationId);
                    }
                    // The snapshot's document id is set on the object so later calls can address
                    // the same document.
                    conversation.setConversationId(documentSnapshot.getId());
                    return conversation;
                })
                .flatMap(this::prepareConversation);
    }

    @Override
    public Single<Conversation> prepareConversation(Conversation conversation) {
        // This runs on the subscribing thread and mutates and returns the same Conversation it was
        // given.
        return Single.fromCallable(() -> {
            ArrayList<ChatUser> members = new ArrayList<>();
            for (Long memberId : conversation.getMemberIds()) {
                User user = UserHelper.getUser(memberId);
                // A member missing from the local store still gets an entry built from its id
                // alone, so members keeps one entry per id, in order.
                members.add(user != null ? ChatUserHelper.fromUser(user) : ChatUserHelper.fromId(memberId));
            }
            conversation.setMembers(members);
            return conversation;
        });
    }

    @Override
    public Single<String> getOneToOneConversationId(long participantId) {
        // This is evaluated when the method is called, not on subscription, so a failing
        // current-user lookup throws to the caller directly.
        final long myselfId = SessionManager.getCurrentUser().getId();
        // The query keeps only conversations listing the current user. The participant is checked
        // per document below, since Firestore allows one array-contains filter per query.
        return fromTask(getFirestore().collection(COLLECTION_CONVERSATIONS).whereArrayContains(KEY_MEMBER_IDS, myselfId).get())
                .flatMap(querySnapshot -> {
                    for (DocumentSnapshot documentSnapshot : querySnapshot.getDocuments()) {
                        Conversation conversation = documentSnapshot.toObject(Conversation.class);
                        // The first document that is one-to-one and lists the participant wins.
                        // Group conversations that contain both ids are passed over.
                        if (conversation != null && conversation.isOneToOne() && conversation.getMemberIds().contains(participantId)) {
                            return Single.just(documentSnapshot.getId());
                        }
                    }
                    // document() with no argument makes a reference with a new random id; nothing
                    // exists there until set below.
                    DocumentReference conversationRef = getFirestore().collection(COLLECTION_CONVERSATIONS).document();
                    Map<String, Object> data = new HashMap<>();
                    // The current user is stored first; user 7 with participant 9 stores [7, 9].
                    data.put(KEY_MEMBER_IDS, Arrays.asList(myselfId, participantId));
                    data.put(KEY_UPDATED_AT, DateHelper.getCurrentTimeInTimezone("Etc/UTC"));
                    // The new id is emitted only after the write succeeds; a failed write fails
                    // the Single without emitting.
                    return fromVoidTask(conversationRef.set(data)).andThen(Single.just(conversationRef.getId()));
                });
    }

    /**
     * Adds the users to the conversation's members and emits the conversation as stored afterwards.
     */
    @Override
    public Single<Conversation> addParticipantListToConversation(String conversationId, List<Long> memberIds, String[] participantIds) {
        // Building the update waits for subscription, unlike the reads in getConversation and
        // getOneToOneConversationId.
        return Single.fromCallable(() -> {
                    List<Object> newMemberIds = new ArrayList<>();
                    for (String participantId : participantIds) {
                        // A non-numeric id throws NumberFormatException, which fails the Single
                        // before any write.
                        Long id = Long.valueOf(participantId);
                        // Ids already in memberIds are skipped. With memberIds [1, 2] and
                        // participants "2" and "3", only 3 is sent.
                        if (!memberIds.contains(id)) newMemberIds.add(id);
                    }
                    Map<String, Object> updates = new HashMap<>();
                    // arrayUnion merges on the server, adding each value at most once and keeping
                    // members that others added meanwhile.
                    updates.put(KEY_MEMBER_IDS, FieldValue.arrayUnion(newMemberIds.toArray()));
                    updates.put(KEY_UPDATED_AT, DateHelper.getCurrentTimeInTimezone("Etc/UTC"));
                    return updates;
                })
                .flatMapCompletable(updates -> fromVoidTask(getConversationDocumentRef(conversationId).update(updates)))
                .andThen(Single.defer(() -> getConversation(conversationId)));
    }

    /**
     * One chat per event, session or live stream: the most specific of them names it.
     */
    @Override
    public Single<String> getGroupChatId(long eventId, @Nullable Long sessionId, @Nullable Long liveStreamId) {
        // A session beats a live stream, which beats the event. Event 5 with session 12 gives
        // "session_12". With only live stream 3 it gives "live_stream_3". With neither it gives
        // "event_5".
        return Single.fromCallable(() -> {
            if (sessionId != null) return "session_" + sessionId;
            if (liveStreamId != null) return "live_stream_" + liveStreamId;
            return "event_" + eventId;
        });
    }

    @Override
    public Single<User> getUser(long userId) {
        // defer reads the local store on each subscription, and only a local miss goes to the
        // network through userInteractor.
        return Single.defer(() -> {
            User user = UserHelper.getUser(userId);
            return user != null ? Single.just(user) : userInteractor.getUser(userId);
        });
    }

    /**
     * Writes the user's clock next to a server timestamp into the user's own document and reads
     * both back.
     */
    @Override
    public Single<TimeSolver> getTimeSolver() {
        return Single.defer(() -> {
            // There is one document per user id, and each call overwrites it with set.
            DocumentReference timeSolverRef = getFirestore().collection(COLLECTION_TIME_SOLVERS)
                    .document(String.valueOf(SessionManager.getCurrentUser().getId()));
            Map<String, Object> data = new HashMap<>();
            // The server fills this in on commit, which is what makes it comparable with the
            // device clock written next to it.
            data.put(KEY_TIMESTAMP, FieldValue.serverTimestamp());
            data.put(KEY_USER_TIMESTAMP, DateHelper.getCurrentTimeInTimezone("Etc/UTC"));
            // Both the set and the get tasks start when this block runs; andThen only delays
            // listening to the read until the write completes.
            return fromVoidTask(timeSolverRef.set(data))
                    .andThen(fromTask(timeSolverRef.get()))
                    .map(documentSnapshot -> documentSnapshot.toObject(TimeSolver.class));
        });
    }

    /**
     * Success emits the task's result and failure emits its exception. A listener added to a
     * finished task still fires, so tasks started eagerly are not missed.
     */
    private static <T> Single<T> fromTask(Task<T> task) {
        return Single.create(emitter -> task.addOnCompleteListener(result -> {
            if (result.isSuccessful()) {
                emitter.onSuccess(result.getResult());
            } else {
                emitter.onError(result.getException());
            }
        }));
    }

    /**
     * This is the same adapter for writes whose Task carries no value; it completes instead of
     * emitting.
     */
    private static Completable fromVoidTask(Task<Void> task) {
        return Completable.create(emitter -> task.addOnCompleteListener(result -> {
            if (result.isSuccessful()) {
                emitter.onComplete();
            } else {
                emitter.onError(result.getException());
            }
        }));
    }
}
