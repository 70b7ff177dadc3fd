/*
 * Drives a stream player screen. It loads a stream record from Realm using the caller type, id and
 * recording flag, fetches SSE tokens over the network, and hands the combined StreamHolder to the
 * view to start playback. Once a holder is stored, Firestore and Realtime Database listeners set
 * badges on the chat, Q&A and polling buttons when new items appear after the moment observation
 * began. Event-bus handlers keep the holder in step with session, live stream and component
 * updates, remove the screen when its live stream or component goes away, and pass caption and TTS
 * changes to the view. initFlow must run first, because every later lookup reads the caller, id
 * and flag it stores, and detachView tears down the listeners and the watching timer.
 */
package com.zalviren.carbon.view.amazon

import android.util.Log
import com.zalviren.carbon.R
import com.zalviren.carbon.model.amazon.StreamHolder
import com.zalviren.carbon.model.base.AttendeeInteractionItem
import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.Poll
import com.zalviren.carbon.model.entity.Question
import com.zalviren.carbon.model.entity.StreamLiveData
import com.zalviren.carbon.model.entity.StreamReplayData
import com.zalviren.carbon.model.entity.jsonapi.StreamInfoJsonApi
import com.zalviren.carbon.model.entity.jsonapi.StreamSseTokenJsonApi
import com.zalviren.carbon.model.entity.realtime.RealTime
import com.zalviren.carbon.model.event.UpdateCaptionLanguageEvent
import com.zalviren.carbon.model.event.UpdateCaptionStateEvent
import com.zalviren.carbon.model.event.UpdateComponentEvent
import com.zalviren.carbon.model.event.UpdateLiveStreamEvent
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.model.event.UpdateTtsLanguageEvent
import com.zalviren.carbon.model.event.UpdateTtsStateEvent
import com.zalviren.carbon.model.response.WatcherResponse
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.FirestoreHelper
import com.zalviren.carbon.provider.helper.PollingHelper
import com.zalviren.carbon.provider.helper.QAHelper
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.google.common.eventbus.Subscribe
import com.google.firebase.database.DatabaseReference
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.widget.FrameCompletableObserver
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.view.activity.BaseActivityPresenterImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class AmazonPlayerActivityPresenterImpl(
    private val firestoreInteractor: FirestoreInteractor,
    private val eventInteractor: EventInteractor,
    private val telemetryListener: CarbonTelemetryListener
) : BaseActivityPresenterImpl<AmazonPlayerActivityView>(),
    AmazonPlayerActivityPresenter {

    /**
     * Stays -1 until initFlow stores a positive value. getStreamData only handles 1 and 2; any
     * other value leaves both items in the holder null.
     */
    private var streamCaller = -1
    /**
     * Stays -1 until initFlow runs. It is also read by the no-argument getStreamTask and by
     * sendStreamWatcher.
     */
    private var streamId = -1L
    /**
     * Only matters when streamCaller is 2, where it chooses between replay data and live data.
     */
    private var isRecording = false

    /**
     * Current holder, or null before the first successful load. It is written by setStreamData and
     * by fetchStreamInfo, and most handlers return early while it or its items are null.
     */
    private var streamHolder: StreamHolder? = null

    /**
     * Snapshot registration for the one-shot chat query. At most one is kept; observeMessages
     * clears the old one before a new one can be set.
     */
    private var listenerRegistrationChat: ListenerRegistration? = null

    /**
     * Doubles as the handle passed to RealTimeManager.removeChildEventReference when polling
     * observation is torn down.
     */
    private var databaseReferencePolling: DatabaseReference? = null

    private var databaseReferenceQA: DatabaseReference? = null

    /**
     * Created on first use and registered once with the base disposables. Between restarts it is
     * cleared rather than disposed, so the same container can hold the next interval.
     */
    private var trackUptimeDisposable: CompositeDisposable? = null

    /**
     * RealTimeManager receives this one object for both of its callbacks. Only items whose type
     * equals 1 set the Q&A badge; other items complete without effect. The action is subscribed on
     * the main thread because it touches the view.
     */
    private val asyncGetterQA = object : OnAsyncGetter<Completable, RealTime> { override fun onGet(item: RealTime): Completable =
        Completable.fromAction {
            if (item.type == 1) {
                view.updateButtonBadge("qa", true)
            }
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same as the Q&A getter, but it sets the polling badge.
     */
    private val asyncGetterPolling = object : OnAsyncGetter<Completable, RealTime> { override fun onGet(item: RealTime): Completable =
        Completable.fromAction {
            if (item.type == 1) {
                view.updateButtonBadge("polling", true)
            }
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Rebuilds the token request from the current holder. When the holder or its fields are
     * missing, the request is still sent with eventId -1 and parent type "-1". fetchStreamInfo
     * uses this to refresh tokens.
     */
    @Synchronized
    private fun getStreamTask(): Single<StreamHolder> {
        return getStreamTask(
            streamHolder?.attendeeInteractionItem,
            streamHolder?.streamItem,
            streamHolder?.attendeeInteractionItem?.eventId ?: -1L,
            streamHolder?.streamItem?.streamParentType ?: "-1",
            streamId
        )
    }

    /**
     * Builds a holder from the given items plus whatever tokens came back. Errors are already
     * replaced with an empty response, so this Single does not fail on network errors. If both
     * tokens are present the list is [token, tokenSecondary], primary first. If only the secondary
     * is present the list is [tokenSecondary]. If neither is present the list is empty.
     */
    @Synchronized
    private fun getStreamTask(
        attendeeInteractionItem: AttendeeInteractionItem?, streamItem: StreamItem?,
        eventId: Long, streamParentType: String, streamId: Long
    ): Single<StreamHolder> {
        return getStreamSseTokenTask(eventId, streamParentType, streamId).flatMap { streamSseTokenJsonApi: StreamSseTokenJsonApi ->
            val sseTokenArrayList: ArrayList<String> = ArrayList()
            val token = streamSseTokenJsonApi.token
            if (token != null) {
                sseTokenArrayList.add(token)
            }
            val tokenSecondary = streamSseTokenJsonApi.tokenSecondary
            if (tokenSecondary != null) {
                sseTokenArrayList.add(tokenSecondary)
            }
            Single.just(StreamHolder(attendeeInteractionItem, streamItem, sseTokenArrayList))
        }
    }

    @Synchronized
    private fun getStreamData(): StreamHolder {
        // use closes the Realm instance when the block ends, even if it throws.
        return Realm.getDefaultInstance().use { realm ->
            var streamItem: StreamItem? = null
            var attendeeInteractionItem: AttendeeInteractionItem? = null
            // 2: session stream, 1: live stream
            if (streamCaller == 2) {
                if (isRecording) {
                    streamItem = RealmInteractorImpl.getAndCopyFromRealmById(
                        realm,
                        StreamReplayData::class.java,
                        streamId
                    )
                } else {
                    val streamLiveData: StreamLiveData? =
                        RealmInteractorImpl.getAndCopyFromRealmById(
                            realm,
                            StreamLiveData::class.java,
                            streamId
                        )
                    streamItem = streamLiveData
                }
                // For session streams, the parent session becomes the interaction item. A missing
                // record leaves both values null.
                if (streamItem != null) {
                    attendeeInteractionItem = streamItem.parentSession
                }
            } else if (streamCaller == 1) {
                // For live streams, the parent live stream becomes the interaction item.
                val liveStream: LiveStream? = RealmInteractorImpl.getAndCopyFromRealmById(
                    realm,
                    LiveStream::class.java,
                    streamId
                )
                streamItem = liveStream
                attendeeInteractionItem = liveStream?.parentLiveStream
            }
            // Keeps the tokens from the current holder, so rebuilding from Realm does not drop
            // them. Before any fetch this is an empty list.
            val sseTokenArrayList = streamHolder?.sseTokenArrayList ?: ArrayList()
            StreamHolder(attendeeInteractionItem, streamItem, sseTokenArrayList)
        }
    }

    /**
     * Network errors are swallowed here and an empty StreamInfoJsonApi is emitted instead.
     */
    @Synchronized
    private fun getStreamInfoTask(
        eventId: Long,
        streamParentType: String,
        streamId: Long
    ): Single<StreamInfoJsonApi> {
        return eventInteractor.getStreamInfo(eventId, streamParentType, streamId)
            .onErrorResumeNext { Single.just(StreamInfoJsonApi()) }
    }

    /**
     * Network errors are swallowed here and an empty StreamSseTokenJsonApi is emitted. Its tokens
     * are null, so the token list built from it ends up empty.
     */
    @Synchronized
    private fun getStreamSseTokenTask(
        eventId: Long,
        streamParentType: String,
        streamId: Long
    ): Single<StreamSseTokenJsonApi> {
        return eventInteractor.getStreamSseToken(eventId, streamParentType, streamId)
            .onErrorResumeNext { Single.just(StreamSseTokenJsonApi()) }
    }

    /**
     * Emits 0, 1, 2, … on the computation scheduler, first after one minute and then every minute,
     * so onNext runs off the main thread. The interval keeps running while the activity is
     * inactive; those ticks are simply skipped.
     */
    @Synchronized
    private fun getUptimeObserver(): DisposableObserver<Long> {
        return Observable.interval(
            1L,
            1L,
            TimeUnit.MINUTES,
            Schedulers.computation()
        ).subscribeWith(object : DisposableObserver<Long>() {
            override fun onNext(tick: Long) {
                Logger.debug(TAG, "onNext() called with: tick = $tick")
                if (!view.getSelfActivity().isActive) {
                    return
                }
                // If the stream item has both a parent session and a parent live stream, both
                // watching events are reported on the same tick.
                streamHolder?.let { holder ->
                    holder.streamItem?.let { streamItem ->
                        streamItem.parentSession?.let { session ->
                            Logger.debug(TAG, "onNext: session is getting watched")
                            telemetryListener.trackSessionStreamWatching(session)
                        }
                        streamItem.parentLiveStream?.let { liveStream ->
                            Logger.debug(TAG, "onNext: live stream is getting watched")
                            telemetryListener.trackLiveStreamWatching(liveStream)
                        }
                    }
                }
            }

            override fun onComplete() {
                Logger.debug(TAG, "onComplete() called")
            }

            override fun onError(e: Throwable) {
                Log.e(TAG, "onError: ", e)
            }
        })
    }

    /**
     * Swaps in the freshly received session or live stream as the interaction item. The stream
     * item and tokens are kept from the current holder. If the stream item is missing, nothing is
     * stored and the view is not updated.
     */
    @Synchronized
    private fun handleUpdate(
        inputAttendeeInteractionItem: AttendeeInteractionItem,
        inputStreamHolder: StreamHolder
    ) {
        val streamHolder = StreamHolder(
            inputAttendeeInteractionItem, inputStreamHolder.streamItem,
            inputStreamHolder.sseTokenArrayList
        )
        val attendeeInteractionItem = streamHolder.attendeeInteractionItem
        val streamItem = streamHolder.streamItem
        if (attendeeInteractionItem == null || streamItem == null) {
            return
        }
        setStreamData(streamHolder)
        view.updateToolsView(attendeeInteractionItem, streamItem)
    }

    /**
     * Shows the disabled message first, then leaves the screen through the base class's delayed
     * removal.
     */
    @Synchronized
    private fun kickUser() {
        view.showToast(R.string.amazon_player_has_been_disabled)
        removeSelfDelayed()
    }

    /**
     * Re-arms a one-shot chat watcher. The chat id is resolved asynchronously, and the listener is
     * added only after that succeeds. The query matches messages of that chat whose deleted_at is
     * -1 and whose updated_at is after the given timestamp, limited to one. componentId is only
     * logged here.
     */
    @Synchronized
    private fun observeMessages(
        eventId: Long, componentId: Long, sessionId: Long?,
        liveStreamId: Long?, lastMessageCreationTimestamp: Long
    ) {
        Logger.debug(
            TAG,
            "observeMessages() called with: eventId = $eventId, componentId = $componentId, sessionId = $sessionId, liveStreamId = $liveStreamId, lastMessageCreationTimestamp = $lastMessageCreationTimestamp"
        )
        // Runs before the async chat-id lookup, so the previous registration is gone even if the
        // lookup fails.
        removeChatListener()
        addDisposable(firestoreInteractor.getGroupChatId(eventId, sessionId, liveStreamId).subscribeWith(object : FrameSingleObserver<String>() {
            override fun onSuccess(chatId: String) {
                super.onSuccess(chatId)
                val query: Query = firestoreInteractor.getGroupChatMessagesCollectionRef(eventId)
                    .whereEqualTo("chat_id", chatId)
                    .whereEqualTo("deleted_at", -1)
                    .orderBy("updated_at")
                    .whereGreaterThan("updated_at", lastMessageCreationTimestamp)
                    .limit(1L)
                // Listener errors are logged and that snapshot is ignored; the registration stays
                // in place.
                listenerRegistrationChat = query.addSnapshotListener { value: QuerySnapshot?, e: FirebaseFirestoreException? ->
                    if (e != null) {
                        Logger.e(TAG, "onEvent: ", e)
                        return@addSnapshotListener
                    }
                    FirestoreHelper.initDocumentChangeList(value, object : FirestoreHelper.DocumentChangeListener {
                        override fun onDocumentChange(documentChange: DocumentChange) {
                            Logger.debug(
                                TAG,
                                "observeMessages() called with: documentChange = $documentChange"
                            )
                            // Only ADDED changes count. The registration removes itself before
                            // setting the badge, so one message lights the badge once, and
                            // startBadgeUpdateObservation("chat") is needed to watch again.
                            if (DocumentChange.Type.ADDED == documentChange.getType()) {
                                removeListenerRegistration("chat")
                                view.updateButtonBadge("chat", true)
                            }
                        }
                    })
                }
            }
        }))
    }

    /**
     * Replaces any previous polling observation. The reference is built from the session id or the
     * live stream id of the stream item; when the helper returns null, nothing is observed and the
     * field stays null.
     */
    @Synchronized
    private fun observePolling(
        streamHolder: StreamHolder, eventId: Long, componentId: Long,
        lastTimeStamp: Long
    ) {
        removePollingListener()
        databaseReferencePolling = PollingHelper.getComponentPollingReference(
            eventInteractor.databaseReferenceEventDependent, eventId, componentId,
            streamHolder.streamItem?.parentSession?.id, streamHolder.streamItem?.parentLiveStream?.id
        )
        val currentUser = SessionManager.getCurrentUser()
        if (databaseReferencePolling != null) {
            // Runs before the change listeners are attached, with the same timestamp captured for
            // this observation round.
            RealTimeManager.setUserBoardToLocal(databaseReferencePolling, lastTimeStamp, currentUser.id)
            val realTimeType: Class<Poll> = Poll::class.java
            // The listener Completable goes into the base disposables, so it is disposed together
            // with the presenter's other work.
            addDisposable(RealTimeManager.addItemChangeListenersCompletable(
                databaseReferencePolling, realTimeType, asyncGetterPolling,
                asyncGetterPolling, currentUser, false
            ).subscribeWith(FrameCompletableObserver()))
        }
    }

    /**
     * Same sequence as observePolling, applied to the Q&A list reference and Question items.
     */
    @Synchronized
    private fun observeQA(
        streamHolder: StreamHolder, eventId: Long, componentId: Long,
        lastTimeStamp: Long
    ) {
        removeQAListener()
        databaseReferenceQA = QAHelper.getQaListDatabaseReference(
            eventInteractor.databaseReferenceEventDependent, eventId, componentId,
            streamHolder.streamItem?.parentSession?.id, streamHolder.streamItem?.parentLiveStream?.id
        )
        val currentUser = SessionManager.getCurrentUser()
        if (databaseReferenceQA != null) {
            RealTimeManager.setUserBoardToLocal(databaseReferenceQA, lastTimeStamp, currentUser.id)
            val realTimeType: Class<Question> = Question::class.java
            addDisposable(RealTimeManager.addItemChangeListenersCompletable(
                databaseReferenceQA, realTimeType, asyncGetterQA,
                asyncGetterQA, currentUser, false
            ).subscribeWith(FrameCompletableObserver()))
        }
    }

    /**
     * Success path of initFlow. A holder missing either item only shows a retry error and is not
     * stored. Otherwise the holder is stored before the player and tools are set up, and then all
     * three badge observers are started with a shared timestamp.
     */
    @Synchronized
    private fun passStreamResult(streamHolder: StreamHolder?) {
        if (streamHolder == null || streamHolder.streamItem == null || streamHolder.attendeeInteractionItem == null) {
            view.showSnackbarError(R.string.please_try_again)
            return
        }
        setStreamData(streamHolder)
        view.initPlayer(streamHolder)
        view.updateToolsView(streamHolder.attendeeInteractionItem, streamHolder.streamItem)
        startBadgeUpdateObservation(streamHolder, "all", true)
    }

    /**
     * Safe to call repeatedly; the field is always null afterwards.
     */
    @Synchronized
    private fun removeChatListener() {
        if (listenerRegistrationChat != null) {
            listenerRegistrationChat!!.remove()
        }
        listenerRegistrationChat = null
    }

    /**
     * Safe to call repeatedly; the field is always null afterwards.
     */
    @Synchronized
    private fun removePollingListener() {
        if (databaseReferencePolling != null) {
            RealTimeManager.removeChildEventReference(databaseReferencePolling, true)
        }
        databaseReferencePolling = null
    }

    /**
     * Safe to call repeatedly; the field is always null afterwards.
     */
    @Synchronized
    private fun removeQAListener() {
        if (databaseReferenceQA != null) {
            RealTimeManager.removeChildEventReference(databaseReferenceQA, true)
        }
        databaseReferenceQA = null
    }

    /**
     * Shared write point for streamHolder, used by passStreamResult and handleUpdate.
     */
    @Synchronized
    private fun setStreamData(inputStreamHolder: StreamHolder?) {
        streamHolder = inputStreamHolder
    }

    /**
     * View entry point. It uses the stored holder, and isFirst falls back to false.
     */
    @Synchronized
    override fun startBadgeUpdateObservation(playerObserveType: String) {
        startBadgeUpdateObservation(streamHolder, playerObserveType)
    }

    /**
     * The existing registration of the requested type is removed before validation. An invalid
     * holder or an unknown component therefore leaves that type unobserved. The eventId comes from
     * the Component looked up by interactorComponentId, not from the interaction item.
     */
    @Synchronized
    private fun startBadgeUpdateObservation(
        streamHolder: StreamHolder?,
        playerObserveType: String,
        isFirst: Boolean = false
    ) {
        removeListenerRegistration(playerObserveType)
        if (streamHolder == null ||
            streamHolder.streamItem == null ||
            streamHolder.attendeeInteractionItem == null
        ) {
            Logger.error(TAG, "startMessageObservation: couldn't start observing")
            return
        }
        val streamItem: StreamItem = streamHolder.streamItem!!
        val attendeeInteractionItem: AttendeeInteractionItem = streamHolder.attendeeInteractionItem!!

        val component: Component? = ComponentHelper.getComponent(attendeeInteractionItem.interactorComponentId)
        val eventId = component?.eventId
        val componentId = attendeeInteractionItem.interactorComponentId
        if (eventId == null) {
            Logger.error(TAG, "startMessageObservation: couldn't start observing")
            return
        }

        // No scheduler is applied, so the action runs on the calling thread during subscribeWith.
        // The single timestamp is shared, so "all" arms chat, Q&A and polling from the same
        // instant. Type strings other than the four listed do nothing.
        addDisposable(Completable.fromAction {
            val lastTimeStamp = ChatHelper.getNowForChat()
            when (playerObserveType) {
                "polling" -> observePolling(streamHolder, eventId, componentId, lastTimeStamp)
                "qa" -> observeQA(streamHolder, eventId, componentId, lastTimeStamp)
                "chat" -> observeMessages(eventId, componentId, streamItem.parentSession?.id, streamItem.parentLiveStream?.id, lastTimeStamp)
                "all" -> {
                    observeMessages(eventId, componentId, streamItem.parentSession?.id, streamItem.parentLiveStream?.id, lastTimeStamp)
                    observeQA(streamHolder, eventId, componentId, lastTimeStamp)
                    observePolling(streamHolder, eventId, componentId, lastTimeStamp)
                }
            }
        }.subscribeWith(FrameCompletableObserver()))
    }

    /**
     * Detaches every listener and clears the watching interval before handing over to the base
     * class.
     */
    override fun detachView(retainInstance: Boolean) {
        removeListenerRegistration("all")
        clearUptimeCounterDisposable()
        super.detachView(retainInstance)
    }

    /**
     * The first call creates the composite and registers it with addDisposable; later calls only
     * add to it.
     */
    @Synchronized
    private fun addUptimeCounterDisposable(disposable: Disposable) {
        Logger.debug(TAG, "addUptimeCounterDisposable() called with: disposable = [$disposable]")
        if (trackUptimeDisposable == null) {
            trackUptimeDisposable = CompositeDisposable()
            addDisposable(trackUptimeDisposable!!)
        }
        if (trackUptimeDisposable != null) trackUptimeDisposable!!.add(disposable)
    }

    /**
     * CompositeDisposable.clear disposes what it holds but leaves the container usable, so
     * startUptimeCounter can add the next interval to it.
     */
    @Synchronized
    private fun clearUptimeCounterDisposable() {
        Logger.debug(TAG, "stopUptimeCounter() called")
        if (trackUptimeDisposable != null) {
            trackUptimeDisposable!!.clear()
        }
    }

    /**
     * Not synchronized, so it reads streamHolder directly. When the stream item's streamCaller is
     * 1, the page opens with the live stream's component and id and a null session id. Any other
     * value takes the session branch, with the session id and a null live stream id. A missing
     * parent in either branch shows a retry error instead.
     */
    override fun executeInternalPageOpening(playerObserveType: String) {
        if (streamHolder == null || streamHolder!!.streamItem == null) {
            view.showSnackbarError(R.string.please_try_again)
            return
        }
        if (1 == streamHolder!!.streamItem!!.streamCaller) {
            if (streamHolder!!.streamItem!!.parentLiveStream == null) {
                view.showSnackbarError(R.string.please_try_again)
                return
            }
            view.openInternalPage(
                playerObserveType,
                streamHolder!!.streamItem!!.parentLiveStream!!.componentId,
                null,
                streamHolder!!.streamItem!!.parentLiveStream!!.id
            )
            return
        }
        if (streamHolder!!.streamItem!!.parentSession == null) {
            view.showSnackbarError(R.string.please_try_again)
            return
        }
        view.openInternalPage(
            playerObserveType,
            streamHolder!!.streamItem!!.parentSession!!.componentId,
            streamHolder!!.streamItem!!.parentSession!!.id, null
        )
    }

    /**
     * Refreshes tokens for the current items through the no-argument getStreamTask. On success the
     * new holder is stored directly and given to applyStreamHolder; initPlayer is not called and
     * the badge observers are not restarted here.
     */
    override fun fetchStreamInfo() {
        addDisposable(getStreamTask().subscribeWith(object : FrameSingleObserver<StreamHolder>() {
            override fun onStart() {
                super.onStart()
                view.onLoadMoreState()
            }

            // The holder keeps the interaction and stream items read at request time, so any
            // handleUpdate that happens while the request is in flight is overwritten.
            override fun onSuccess(indexStreamHolder: StreamHolder) {
                super.onSuccess(indexStreamHolder)
                streamHolder = indexStreamHolder
                view.applyStreamHolder(indexStreamHolder)
            }
        }))
    }

    /**
     * The safe call skips the update when view is null.
     */
    @Subscribe
    @Synchronized
    internal fun handleUpdateCaptionLanguageEvent(updateCaptionLanguageEvent: UpdateCaptionLanguageEvent) {
        view?.updateCaptionLanguage(
            updateCaptionLanguageEvent.getLanguageVisibleName(),
            updateCaptionLanguageEvent.getPrevLanguageKey(),
            updateCaptionLanguageEvent.getNewLanguageKey()
        )
    }

    /**
     * The safe call skips the update when view is null.
     */
    @Subscribe
    @Synchronized
    internal fun handleUpdateCaptionStateEvent(updateCaptionStateEvent: UpdateCaptionStateEvent) {
        view?.updateCaptionState(updateCaptionStateEvent.isEnabled)
    }

    /**
     * Events for other components are ignored. A removed or hidden component closes the screen;
     * any other change only refreshes the viewer-count visibility.
     */
    @Subscribe
    @Synchronized
    internal fun handleUpdateComponentEvent(updateComponentEvent: UpdateComponentEvent) {
        Logger.debug(TAG, "handleUpdateComponentEvent() called with: updateComponentEvent = $updateComponentEvent")
        if (streamHolder == null || streamHolder!!.attendeeInteractionItem == null) {
            return
        }
        val component = updateComponentEvent.getObject() ?: return
        val attendeeInteractionItem = streamHolder!!.attendeeInteractionItem
        if (attendeeInteractionItem!!.interactorComponentId != component.id) {
            return
        }
        if (updateComponentEvent.isRemoved || component.isHidden) {
            kickUser()
            return
        }
        view.updateViewerCount(isViewerCountEnabled = component.isViewerCountEnabled)
    }

    /**
     * Matched by comparing the live stream id with the interaction item's interactorId. Removal
     * closes the screen; otherwise the received live stream replaces the interaction item through
     * handleUpdate.
     */
    @Subscribe
    @Synchronized
    internal fun handleUpdateLiveStreamEvent(updateLiveStreamEvent: UpdateLiveStreamEvent) {
        Logger.debug(TAG, "handleUpdateLiveStreamEvent() called with: updateLiveStreamEvent = $updateLiveStreamEvent")
        if (streamHolder == null || streamHolder!!.attendeeInteractionItem == null) {
            return
        }
        val liveStream = updateLiveStreamEvent.getObject() ?: return
        if (liveStream.id != streamHolder!!.attendeeInteractionItem!!.interactorId) {
            return
        }
        if (updateLiveStreamEvent.isRemoved) {
            kickUser()
            return
        }
        handleUpdate(liveStream, streamHolder!!)
    }

    /**
     * Removal is checked before the id match and simply returns, so a removed session leaves the
     * screen as it is. A matching update replaces the interaction item through handleUpdate.
     */
    @Subscribe
    @Synchronized
    internal fun handleUpdateSessionEvent(updateSessionEvent: UpdateSessionEvent) {
        Logger.debug(TAG, "handleUpdateSessionEvent() called with: updateSessionEvent = $updateSessionEvent")
        if (streamHolder == null || streamHolder!!.attendeeInteractionItem == null) {
            return
        }
        if (updateSessionEvent.isRemoved) {
            return
        }
        val session = updateSessionEvent.getObject() ?: return
        if (session.id != streamHolder!!.attendeeInteractionItem!!.interactorId) {
            return
        }
        handleUpdate(session, streamHolder!!)
    }

    /**
     * The safe call skips the update when view is null.
     */
    @Subscribe
    @Synchronized
    internal fun handleUpdateTtsLanguageEvent(updateTtsLanguageEvent: UpdateTtsLanguageEvent) {
        view?.updateTtsLanguage(
            updateTtsLanguageEvent.getLanguageVisibleName(),
            updateTtsLanguageEvent.getPrevLanguageKey(),
            updateTtsLanguageEvent.getNewLanguageKey()
        )
    }

    /**
     * The safe call skips the update when view is null.
     */
    @Subscribe
    @Synchronized
    internal fun handleUpdateTtsStateEvent(updateTtsStateEvent: UpdateTtsStateEvent) {
        view?.updateTtsState(updateTtsStateEvent.isEnabled)
    }

    /**
     * Null or non-positive caller or id, or a null flag, shows a retry error and leaves the fields
     * untouched. For example, caller 2, id 42 and flag false pass validation and look up
     * StreamLiveData 42.
     */
    @Synchronized
    override fun initFlow(streamCaller: Int?, streamId: Long?, isRecording: Boolean?) {
        if (streamCaller == null || streamCaller <= 0 || streamId == null || streamId <= 0 || isRecording == null) {
            Logger.error(TAG, "initFlow: streamCaller: " + streamCaller + " or streamId: " + streamId + " or isRecording: " + isRecording + " is not valid")
            view.showSnackbarError(R.string.please_try_again)
            return
        }
        // These must be stored before getStreamData, which reads them.
        this.streamCaller = streamCaller
        this.streamId = streamId
        this.isRecording = isRecording
        val streamHolder = getStreamData()
        val streamParentType = streamHolder.streamItem?.streamParentType
        val attendeeInteractionItem = streamHolder.attendeeInteractionItem
        val streamItem = streamHolder.streamItem
        // With no stream parent type or no interaction item, passStreamResult decides. It shows
        // the retry error when an item is missing.
        if (streamParentType == null || attendeeInteractionItem == null) {
            passStreamResult(streamHolder)
            return
        }
        val eventId = attendeeInteractionItem.eventId

        // A null eventId ends the flow here without any message.
        if (eventId != null) {
            // streamItem is non-null at this point, because streamParentType was read from it and
            // checked for null.
            addDisposable(getStreamTask(attendeeInteractionItem, streamItem!!, eventId, streamParentType, streamId).subscribeWith(object : FrameSingleObserver<StreamHolder>() {
                override fun onStart() {
                    super.onStart()
                    view.onLoadMoreState()
                }

                override fun onSuccess(streamHolder: StreamHolder) {
                    super.onSuccess(streamHolder)
                    passStreamResult(streamHolder)
                }
            }))
        }
    }

    /**
     * Type strings other than the four listed do nothing.
     */
    @Synchronized
    override fun removeListenerRegistration(playerObserveType: String) {
        Logger.debug(TAG, "removeListenerRegistration() called with: playerObserveType = $playerObserveType")
        when (playerObserveType) {
            "polling" -> removePollingListener()
            "qa" -> removeQAListener()
            "chat" -> removeChatListener()
            "all" -> {
                removeChatListener()
                removeQAListener()
                removePollingListener()
            }
        }
    }

    /**
     * Not synchronized; streamId is read when the Single is subscribed. A missing holder, item or
     * eventId becomes an error. That error, and any network error, is logged and turned into
     * completion, so the observer never receives an error. On success the view gets the returned
     * viewer count and its enabled flag.
     */
    override fun sendStreamWatcher() {
        addDisposable(Single.fromCallable {
            streamId
        }.flatMap { id: Long ->
            if (streamHolder == null || streamHolder!!.streamItem == null || streamHolder!!.attendeeInteractionItem == null || streamHolder!!.attendeeInteractionItem!!.eventId == null) {
                return@flatMap Single.error<WatcherResponse>(RuntimeException("sendStreamWatcher: couldn't init send stream watcher"))
            }
            eventInteractor.sendStreamWatcher(
                streamHolder!!.attendeeInteractionItem!!.eventId!!,
                streamHolder!!.streamItem!!.streamParentType,
                id
            )
        }.flatMapCompletable { response: WatcherResponse ->
            view.updateViewerCount(response.viewerCount, response.isViewerCountEnabled)
            Completable.complete()
        }.onErrorResumeNext { e: Throwable? ->
            Log.e(TAG, "sendStreamWatcher: onErrorResumeNext: ", e)
            Completable.complete()
        }.subscribeWith(FrameCompletableObserver()))
    }

    /**
     * Clearing first keeps at most one interval alive. Calling this again restarts the one-minute
     * wait before the next tick.
     */
    @Synchronized
    override fun startUptimeCounter() {
        Logger.debug(TAG, "startUptimeCounter() called")
        clearUptimeCounterDisposable()
        addUptimeCounterDisposable(getUptimeObserver())
    }
}
