/*
 * Runs a group chat backed by a Firestore collection. executeGroupChat maps the component to its
 * event, stores that event's messages collection and attaches a snapshot listener ordered by
 * updated_at. The first snapshot is gathered into one list for fillMessageList, after which the
 * view shows content; documents added later go to addMessage one at a time. Senders are cached as
 * ChatUser objects whose names arrive from separate user fetches. sendTextMessage writes into the
 * stored collection, so it needs executeGroupChat to have succeeded first, and detachView removes
 * the listener.
 */
package com.zalviren.carbon.view.event.groupchat

import com.zalviren.carbon.model.chatkit.ChatUser
import com.zalviren.carbon.model.chatkit.Message
import com.zalviren.carbon.model.entity.User
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.view.home.pages.chatkit.message.base.BaseMessageListToolbarPresenterImpl
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * The group chat of the event a chat component belongs to: its messages, oldest first, and sending
 * new ones as the current user.
 */
class GroupChatPresenterImpl(
    private val eventInteractor: EventInteractor,
    private val attendeeInteractor: AttendeeInteractor,
    private val connectionInteractor: ConnectionInteractor,
    private val firestoreInteractor: FirestoreInteractor,
    private val telemetry: CarbonTelemetryListener
) : BaseMessageListToolbarPresenterImpl<GroupChatView>(), GroupChatPresenter {

    /**
     * Set by executeGroupChat; while it is null, sendTextMessage returns without writing.
     */
    private var messagesRef: CollectionReference? = null
    /**
     * Kept so the listener can be removed on detach or before a new one attaches; it is null when
     * none is active.
     */
    private var messageListenerRegistration: ListenerRegistration? = null
    /**
     * Maps a sender id to one ChatUser that every message from that sender shares, so a single
     * name fetch updates all of those rows.
     */
    private val chatUsers = HashMap<Long, ChatUser>()

    /**
     * Removes the listener before the base detach, so later snapshots stop calling into the view.
     */
    override fun detachView(retainInstance: Boolean) {
        removeMessageListener()
        super.detachView(retainInstance)
    }

    override fun executeGroupChat(componentId: Long) {
        // An unknown id shows the error state and leaves messagesRef and any existing listener as
        // they were.
        val component = ComponentHelper.getComponent(componentId)
        if (component == null) {
            view.onErrorState()
            return
        }
        val ref = firestoreInteractor.getGroupChatMessagesCollectionRef(component.eventId)
        messagesRef = ref
        listenMessages(ref)
    }

    private fun listenMessages(ref: CollectionReference) {
        // Dropping the earlier listener first means a repeated executeGroupChat keeps a single
        // listener, so messages are not delivered twice.
        removeMessageListener()
        // Both are captured by this listener's lambda only, so each new listenMessages call starts
        // with an empty list and a fresh first-snapshot flag.
        val initialList = ArrayList<Message>()
        var isFirstSnapshot = true
        messageListenerRegistration = ref.orderBy("updated_at", Query.Direction.ASCENDING)
            .addSnapshotListener { snapshots, e ->
                if (e != null || snapshots == null) {
                    Logger.e(TAG, "listenMessages: ", e)
                    view.onErrorState()
                    return@addSnapshotListener
                }
                // Only ADDED changes are used, so edits and removals never reach the view. In a
                // first snapshot, Firestore reports every existing document as ADDED, so that pass
                // holds the whole history.
                for (documentChange in snapshots.documentChanges) {
                    if (documentChange.type != DocumentChange.Type.ADDED) {
                        continue
                    }
                    // A document that maps to null is skipped. The id is taken from the Firestore
                    // document key.
                    val message = documentChange.document.toObject(Message::class.java) ?: continue
                    message.id = documentChange.document.id
                    message.user = findChatUser(message.senderId)
                    // Example: three stored messages in the first snapshot all go to initialList;
                    // a fourth written later arrives alone and goes straight to addMessage.
                    if (isFirstSnapshot) {
                        initialList.add(message)
                    } else {
                        view.addMessage(message)
                    }
                }
                // Runs even when the first snapshot is empty, so an empty chat still gets its list
                // filled and switches to content.
                if (isFirstSnapshot) {
                    isFirstSnapshot = false
                    view.fillMessageList(initialList)
                    view.onContentState()
                }
            }
    }

    /**
     * Senders are looked up once; the message shows at once and its name follows when the user
     * arrives.
     */
    private fun findChatUser(senderId: Long): ChatUser {
        // A cache hit returns the shared object. The placeholder is stored before its fetch
        // starts, so a sender seen again during that fetch starts no second one.
        chatUsers[senderId]?.let { return it }
        val chatUser = ChatUser()
        chatUser.id = senderId
        chatUsers[senderId] = chatUser
        // The fetch is tracked with the presenter's disposables and handled on the main thread. If
        // it fails, the name stays unset and the cached placeholder means it is not fetched again.
        addDisposable(firestoreInteractor.getUser(senderId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : WorkerDisposableSingleObserver<User>(view, false, false) {
                override fun onSuccess(t: User) {
                    super.onSuccess(t)
                    chatUser.name = t.fullName
                    view.notifyAdapter()
                }
            }))
        return chatUser
    }

    private fun removeMessageListener() {
        // Does nothing when no listener is registered.
        messageListenerRegistration?.remove()
        messageListenerRegistration = null
    }

    override fun sendTextMessage(text: String) {
        // Does nothing before executeGroupChat has stored a collection.
        val ref = messagesRef ?: return
        val myselfId = SessionManager.getCurrentUser().id
        val now = System.currentTimeMillis()
        // document() with no path makes a new auto-id reference on the client, so the message id
        // is known before the write.
        val documentReference = ref.document()

        val message = Message()
        message.id = documentReference.id
        message.senderId = myselfId
        message.text = text
        // Both timestamps take the same client-clock value.
        message.createdAt = now
        message.updatedAt = now
        // Only failure is handled here; the sent message reaches the view through the snapshot
        // listener as an added document.
        documentReference.set(message)
            .addOnFailureListener { e ->
                Logger.e(TAG, "sendTextMessage: ", e)
                view.showSnackbarError(e.message)
            }
    }
}
