package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import io.reactivex.rxjava3.core.Single

object MessagesHelper {

    /**
     * Reads the conversation with its members; its messages are listed from the first one on, as
     * the conversation list opens them.
     */
    @JvmStatic
    fun getConversationOpener(firestoreInteractor: FirestoreInteractor, conversationId: String): Single<ConversationOpener> =
        firestoreInteractor.getConversation(conversationId)
            .map { conversation -> ConversationOpener(conversation, 0L) }
}
