/*
 * Drives a video room call. Joining chains an optional room refetch into the meeting configuration
 * request, and both outcomes are handled in one observer. Chat observation first resolves the
 * event's group chat id, then registers a snapshot listener whose first added message lights the
 * chat badge. A ban posted on the event bus ends the screen. Rx subscriptions are handed to
 * addDisposable, and the chat listener is stored through setListenerRegistrationChat after
 * removeChatListener runs.
 */
package com.zalviren.carbon.view.videochat.videoroom

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.zalviren.carbon.R
import com.zalviren.carbon.model.event.VideoRoomBanNotificationEvent
import com.zalviren.carbon.model.response.VideoRoomResponse
import com.zalviren.carbon.provider.helper.FirestoreHelper
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor
import com.zalviren.carbon.view.videochat.base.BaseVideoChatPresenterImpl
import com.google.common.eventbus.Subscribe
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.SnackbarHelper
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import io.reactivex.rxjava3.core.Single

/**
 * Joins a video room: the room is fetched again when asked, then the meeting configuration; the
 * room's group chat sets the chat badge, and a ban from a moderator closes the room.
 */
open class VideoRoomVideoChatPresenterImpl(
        private val firestoreInteractor: FirestoreInteractor,
        private val videoChatInteractor: VideoChatInteractor,
        private val eventInteractor: EventInteractor
) : BaseVideoChatPresenterImpl<VideoRoomVideoChatFragmentView>(), VideoRoomVideoChatPresenter {

    override fun joinVideoRoom(eventId: Long, componentId: Long, videoRoomId: Long, shouldFetchVideoRoomAgain: Boolean) {
        // Badge observation starts before any network call, so it is running even when the join
        // later fails.
        startBadgeUpdateObservation("all")

        // Both branches emit the room id, so the configuration step does not depend on whether a
        // refetch happened. For example, with shouldFetchVideoRoomAgain false and id 42,
        // Single.just hands 42 straight to the configuration request.
        val videoRoomTask: Single<Long> = if (shouldFetchVideoRoomAgain) {
            // The refetched room reaches the view only when the response carries one. A null room
            // is skipped, and the original videoRoomId still flows on.
            eventInteractor.getVideoRoom(eventId, componentId, videoRoomId).map { response: VideoRoomResponse ->
                response.videoRoom?.let { view.updateVideoRoom(it) }
                videoRoomId
            }
        } else {
            Single.just(videoRoomId)
        }

        // flatMap starts the configuration request only after the room step succeeds. An error in
        // the refetch skips the request and goes to onError.
        addDisposable(videoRoomTask
                .flatMap { id -> videoChatInteractor.getVideoChatConfiguration(id) }
                .subscribeWith(object : WorkerDisposableSingleObserver<MeetingSessionConfiguration>(view, true, false) {
                    override fun onSuccess(result: MeetingSessionConfiguration) {
                        super.onSuccess(result)
                        // super.onSuccess runs first, so the base observer handles the result
                        // before the meeting is started with this configuration.
                        continueWithMeetingConfiguration(result)
                    }

                    override fun onError(errorMessage: String) {
                        super.onError(errorMessage)

                        // A failed join shows the error as a snackbar and finishes the activity,
                        // rather than leaving the call screen open.
                        SnackbarHelper.show(errorMessage, 500L, true)
                        this@VideoRoomVideoChatPresenterImpl.view.baseActivity.finishActivity()
                    }
                }))
    }

    /**
     * Only messages whose updated_at is after observeStartTimestamp are matched, so older chat
     * history does not light the badge.
     */
    override fun observeChat(observeStartTimestamp: Long) {
        // Runs before the new listener is stored below, so each call starts from whatever state
        // removeChatListener leaves.
        removeChatListener()

        // Read once, so the chat id lookup and the messages collection query use the same event
        // id.
        val eventId = view.eventId

        // The snapshot listener is attached only when the chat id lookup succeeds. A failed lookup
        // leaves no chat listener registered.
        addDisposable(firestoreInteractor.getGroupChatId(eventId, null, null).subscribeWith(object : FrameSingleObserver<String>() {
            override fun onSuccess(chatId: String) {
                super.onSuccess(chatId)

                // The query combines equality on chat_id with a range on updated_at. Firestore
                // needs a composite index for that pair of fields.
                setListenerRegistrationChat(firestoreInteractor.getGroupChatMessagesCollectionRef(eventId)
                        .whereEqualTo("chat_id", chatId)
                        .whereGreaterThan("updated_at", observeStartTimestamp)
                        .addSnapshotListener { value: QuerySnapshot?, e: FirebaseFirestoreException? ->
                            if (e != null) {
                                // Errors are only logged, and the badge is left as it was.
                                Logger.e(TAG, "onEvent: ", e)
                                return@addSnapshotListener
                            }

                            // Firestore reports documents already matching the query in the first
                            // snapshot as ADDED, so a message updated after the start timestamp
                            // lights the badge at once.
                            FirestoreHelper.initDocumentChangeList(value, object : FirestoreHelper.DocumentChangeListener {
                                override fun onDocumentChange(documentChange: DocumentChange) {
                                    // Only additions count. Later edits to matched messages are
                                    // ignored.
                                    if (DocumentChange.Type.ADDED == documentChange.getType()) {
                                        // The registration kept under the key chat is removed
                                        // before the badge is raised.
                                        removeListenerRegistration("chat")
                                        view.updateButtonBadge("chat", true)
                                    }
                                }
                            })
                        })
            }
        }))
    }

    @Subscribe
    @Synchronized
    internal fun handleVideoRoomBanNotificationEvent(videoRoomBanNotificationEvent: VideoRoomBanNotificationEvent) {
        view.showToast(R.string.video_room_banned)
        view.baseActivity.finishActivity()
    }
}
