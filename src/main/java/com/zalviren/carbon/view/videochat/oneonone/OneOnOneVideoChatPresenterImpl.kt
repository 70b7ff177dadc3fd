/*
 * Presents one-on-one video chat. joinVideoChat starts badge observation, fetches the meeting
 * configuration for an id and hands it to continueWithMeetingConfiguration. If that fetch fails,
 * it shows a snackbar and finishes the activity. executeMessagesOpening resolves a
 * ConversationOpener and tells the view to open messages from its minCreatedAt. observeChat
 * listens to the view's conversation in Firestore and, on the first new message after a start
 * timestamp, removes the chat listener and sets the chat button's badge. Subscriptions are
 * registered with addDisposable so they share the presenter's disposal.
 */
package com.zalviren.carbon.view.videochat.oneonone

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.zalviren.carbon.model.chatkit.Message
import com.zalviren.carbon.provider.helper.ConversationOpener
import com.zalviren.carbon.provider.helper.FirestoreHelper
import com.zalviren.carbon.provider.helper.MessagesHelper
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor
import com.zalviren.carbon.view.videochat.base.BaseVideoChatPresenterImpl
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.SnackbarHelper
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver

open class OneOnOneVideoChatPresenterImpl(
        private val firestoreInteractor: FirestoreInteractor,
        private val videoChatInteractor: VideoChatInteractor
) : BaseVideoChatPresenterImpl<OneOnOneVideoChatFragmentView>(), OneOnOneVideoChatPresenter {


    override fun executeMessagesOpening(conversationId: String) {
        addDisposable(MessagesHelper.getConversationOpener(firestoreInteractor, conversationId).subscribeWith(object : WorkerDisposableSingleObserver<ConversationOpener>(view, true) {
            override fun onSuccess(conversationOpener: ConversationOpener) {
                super.onSuccess(conversationOpener)

                this@OneOnOneVideoChatPresenterImpl.view.openMessages(conversationOpener.minCreatedAt)
            }
        }))
    }


    override fun joinVideoChat(videoChatId: Long) {
        // Badge observation for "all" starts before the configuration request, so it runs whether
        // or not that request succeeds.
        startBadgeUpdateObservation("all")

        addDisposable(videoChatInteractor.getVideoChatConfiguration(videoChatId).subscribeWith(
                object : WorkerDisposableSingleObserver<MeetingSessionConfiguration>(view, true, false) {

                    override fun onSuccess(result: MeetingSessionConfiguration) {
                        super.onSuccess(result)
                        continueWithMeetingConfiguration(result)
                    }


                    override fun onError(errorMessage: String) {
                        super.onError(errorMessage)

                        SnackbarHelper.show(errorMessage, 500L, true)
                        // A failed configuration fetch ends the whole activity, because without a
                        // configuration there is no meeting to show.
                        this@OneOnOneVideoChatPresenterImpl.view.baseActivity.finishActivity()
                    }
                }))
    }


    override fun observeChat(observeStartTimestamp: Long) {
        // Any earlier chat listener is dropped first, so calling observeChat again replaces the
        // listener rather than stacking a second one.
        removeChatListener()

        // Only messages with updated_at strictly after the start time are delivered. With a start
        // of 1000, a message updated at 1000 is excluded and one updated at 1001 arrives.
        setListenerRegistrationChat(firestoreInteractor.getMessagesCollectionRef(view.conversationId)
                .orderBy("updated_at", Query.Direction.DESCENDING)
                .whereGreaterThan("updated_at", observeStartTimestamp)
                .addSnapshotListener { queryDocumentSnapshots: QuerySnapshot?, e: FirebaseFirestoreException? ->
                    Logger.debug(TAG, "onEvent() called with: queryDocumentSnapshots = [$queryDocumentSnapshots], e = [$e]")
                    // On a listener error, the change is logged and no badge is touched for that
                    // event.
                    if (e != null) {
                        Logger.e(TAG, "onEvent: ", e)
                        return@addSnapshotListener
                    }

                    FirestoreHelper.initDocumentChangeList(queryDocumentSnapshots, object : FirestoreHelper.DocumentChangeListener {
                        override fun onDocumentChange(documentChange: DocumentChange) {
                            val documentSnapshot = documentChange.getDocument()

                            when (documentChange.getType()) {
                                DocumentChange.Type.ADDED -> {
                                    Logger.debug(TAG, "onEvent: onDocumentChange: added")
                                    // A document that cannot be converted to a Message skips only
                                    // this change.
                                    val message = FirestoreHelper.toObject(Message::class.java, documentSnapshot)
                                            ?: return

                                    // Only messages newer than the observation start mark the chat badge
                                    if (message.createdAtLong > observeStartTimestamp) {
                                        // The "chat" registration is removed before badging, so
                                        // one qualifying message is enough. Later messages need
                                        // another observeChat call to be watched.
                                        removeListenerRegistration("chat")
                                        view.updateButtonBadge("chat", true)
                                    }
                                }
                                else -> {}
                            }
                        }
                    })
                })
    }
}
