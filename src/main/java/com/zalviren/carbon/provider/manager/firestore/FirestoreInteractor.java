package com.zalviren.carbon.provider.manager.firestore;

import androidx.annotation.Nullable;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.zalviren.carbon.model.chatkit.Conversation;
import com.zalviren.carbon.model.entity.User;

import java.util.List;

import io.reactivex.rxjava3.core.Single;

public interface FirestoreInteractor {

    DocumentReference getConversationDocumentRef(String conversationId);

    CollectionReference getMessagesCollectionRef(String conversationId);

    CollectionReference getGroupChatMessagesCollectionRef(long eventId);

    Single<Conversation> getConversation(String conversationId);

    /**
     * Fills the conversation's members from the local store before it is shown.
     */
    Single<Conversation> prepareConversation(Conversation conversation);

    /**
     * The id of the current user's one-to-one conversation with the participant, started when there
     * is none yet.
     */
    Single<String> getOneToOneConversationId(long participantId);

    Single<Conversation> addParticipantListToConversation(String conversationId, List<Long> memberIds, String[] participantIds);

    Single<String> getGroupChatId(long eventId, @Nullable Long sessionId, @Nullable Long liveStreamId);

    Single<User> getUser(long userId);

    Single<TimeSolver> getTimeSolver();
}
