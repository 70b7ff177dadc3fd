/*
 * Loads and shows the sessions of one agenda block in an event lobby, and keeps its rows current.
 * executeBlockChildList starts the chain: executeAgendaBlock resolves the block's component, syncs
 * the block contents and opens a Realm. getLobbySessionListHolder then picks a focus day from the
 * first session on or after the start of today. That day yields either a short summary of up to
 * four sessions or the whole day's list, wrapped with headers into a LobbySessionListHolder.
 * Session updates posted on the event bus, including those from updateJoinStatus, reach the view
 * after a 750 ms delay held in updateSessionDisposable, which is created in attachView and set to
 * null in detachView.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.agenda

import com.zalviren.carbon.R
import com.zalviren.carbon.model.entity.ConflictedSessionHolder
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.entity.LobbyBlock
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.provider.enums.ReminderOption
import com.zalviren.carbon.provider.helper.CalendarHelper
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListPresenterImpl
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.model.Day
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OfflineErrorManager
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.RealmResults
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class LobbyAgendaPresenterImpl(
    override val eventInteractor: EventInteractor,
    val sessionInteractor: SessionInteractor,
    val openUriProvider: OpenUriProvider
) : BaseLobbyChildListPresenterImpl<Session, LobbyAgendaView>(eventInteractor), LobbyAgendaPresenter {

    /**
     * Bucket for pending delayed row updates. It is replaced when an event names a different
     * session than the previous one, and each new bucket is registered through addDisposable. It
     * is null before attachView and after detachView, and while it is null
     * handleUpdateSessionEvent drops every event.
     */
    private var updateSessionDisposable: CompositeDisposable? = null
    /**
     * Id of the session named by the last handled update event; it starts at -1, so the first
     * event with any other id starts a fresh bucket.
     */
    private var lastUpdatedSessionId = -1L

    override fun attachView(view: LobbyAgendaView, compositeDisposable: CompositeDisposable) {
        super.attachView(view, compositeDisposable)
        // Without this bucket, every update event would be dropped by the null check in
        // handleUpdateSessionEvent.
        createNextUpdateSessionCompositeDisposable()
    }

    /**
     * Shares the instance lock with the other bucket methods and the event handler, so a bucket is
     * never swapped or cleared partway through an add.
     */
    @Synchronized
    private fun addUpdateSessionDisposable(disposable: Disposable) {
        updateSessionDisposable?.add(disposable)
    }

    /**
     * Counts every session of the focus day with no limit and reports whether the total exceeds
     * count; for example, six sessions on the day with count 4 gives true, meaning the summary
     * leaves some out.
     */
    private fun calculateHasMore(
        realm: Realm, eventId: Long, count: Int, focusDayStartSeconds: Long,
        focusDayEndSeconds: Long
    ): Single<Boolean> {
        return eventInteractor.getEventSessionsOfTimeframeQueryAsync(
            realm,
            eventId, focusDayStartSeconds, focusDayEndSeconds
        ).flatMap { query: RealmQuery<Session?> -> Single.just(query.count() > count) }
    }

    @Synchronized
    private fun clearUpdateSessionDisposable() {
        updateSessionDisposable?.clear()
    }

    /**
     * The previous bucket is not cleared here, so delayed updates already pending for an earlier
     * session still fire.
     */
    @Synchronized
    private fun createNextUpdateSessionCompositeDisposable() {
        val disposable = CompositeDisposable()
        updateSessionDisposable = disposable
        addDisposable(disposable)
    }

    /**
     * Resolves the block's component to find its event id, then requests the block's contents
     * difference under the "agenda" type. That result is discarded with ignoreElement; the chain
     * only waits for it to finish before reading sessions from a Realm instance.
     */
    private fun executeAgendaBlock(
        timezone: String,
        block: LobbyBlock,
        count: Int?
    ): Single<LobbySessionListHolder> {
        val componentId = block.componentId
        return ComponentHelper.getComponentAsync(componentId).flatMap { component: Component ->
            val eventId = component.eventId
            eventInteractor.getLobbyBlockContentsDifference(
                eventId, componentId,
                block.id, "agenda"
            )
                .ignoreElement().andThen(RealmInteractorImpl.getRealmInstanceAsync()).flatMap { realm: Realm ->
                    getLobbySessionListHolder(realm, eventId, timezone, count)
                }
        }
    }

    /**
     * Full, non-summary list: every session between the start and end of the focused day, with no
     * limit, copied out of Realm and given headers; hasMoreSessions is false because nothing is
     * cut.
     */
    private fun getFocusedDayListHolder(
        realm: Realm,
        eventId: Long,
        focusedDay: Day
    ): Single<LobbySessionListHolder> {
        return eventInteractor.getEventSessionsOfTimeframe(
            realm,
            eventId,
            focusedDay.startOfDay.millis / 1000, focusedDay.endOfDay.millis / 1000,
            null, true
        ).flatMap { results ->
            val list = RealmInteractorImpl.copyArrayListProperties(realm, results)
            getSessionListHolderWithHeaders(focusedDay, list, false)
        }
    }

    /**
     * A non-null count means the summary view, which executeBlockChildList sets to 4; null means
     * the whole day.
     */
    private fun getFocusedDaySessionListHolder(
        realm: Realm,
        eventId: Long,
        count: Int?,
        focusedDay: Day
    ): Single<LobbySessionListHolder> {
        return if (count != null) getSummaryListHolder(
            realm,
            eventId,
            count,
            focusedDay,
            ChatHelper.getNowForChat()
        )
        else getFocusedDayListHolder(realm, eventId, focusedDay)
    }

    /**
     * The focus day is not simply today: it is the day, in the given timezone, on which the first
     * session from the start of today onward ends.
     */
    private fun getLobbySessionListHolder(
        realm: Realm,
        eventId: Long,
        timezone: String,
        count: Int?
    ): Single<LobbySessionListHolder> {
        return Single.create { emitter: SingleEmitter<Long> ->
            emitter.onSuccess(CalendarHelper.getToday(timezone).startOfDay.millis / 1000)
        }
            // Get first session from the start of today on
            .flatMap { todaySeconds: Long ->
                eventInteractor.getFirstEventSessionAfterTimestampQueryAsync(
                    realm,
                    eventId, todaySeconds
                )
            }.flatMap { query: RealmQuery<Session?> ->
                val session = query.findFirst()
                // When no session exists from today on, the chain fails with an
                // OnPurposeException, which executeBlockChildList treats as an expected empty
                // case.
                if (session != null) Single.just(session)
                else Single.error(OnPurposeException("Couldn't find any sessions"))
            }.flatMap { session: Session ->
                val sessionEndTime = session.endTime.toLong() * 1000
                val focusDay = Day(DateTime(sessionEndTime, DateTimeZone.forID(timezone)))
                Single.just(focusDay)
            }.flatMap { focusedDay: Day ->
                getFocusedDaySessionListHolder(realm, eventId, count, focusedDay)
            }
    }

    /**
     * SessionHelper inserts the header entries into the raw list, and the result is paired with
     * the day and the hasMore flag.
     */
    private fun getSessionListHolderWithHeaders(
        day: Day, inputSessionList: ArrayList<Session?>?,
        hasMoreSessions: Boolean
    ): Single<LobbySessionListHolder> {
        return SessionHelper.getLobbySessionListAsStarterHeader(inputSessionList)
            .flatMap { list: ArrayList<Session> ->
                Single.just(
                    LobbySessionListHolder(
                        day,
                        list,
                        hasMoreSessions
                    )
                )
            }
    }

    /**
     * Builds a summary of up to count sessions for the focused day. It first takes up to count
     * sessions from now to the end of the day. If that falls short, it asks for the difference
     * from the start of the day to now, using the opposite flag, and places those ahead of the
     * upcoming ones. For example, count 4 with one upcoming session asks for up to three earlier
     * sessions.
     */
    private fun getSummaryListHolder(
        realm: Realm,
        eventId: Long,
        count: Int,
        focusedDay: Day,
        nowSeconds: Long
    ): Single<LobbySessionListHolder> {
        val focusDayStartSeconds = focusedDay.startOfDay.millis / 1000
        val focusDayEndSeconds = focusedDay.endOfDay.millis / 1000
        return eventInteractor.getEventSessionsOfTimeframe(
            realm,
            eventId, nowSeconds, focusDayEndSeconds,
            count, true
        ).flatMap { results: RealmResults<Session?> ->
            val upcomingSessions = ArrayList<Session?>()

            // Copies out of Realm only when there are results; otherwise upcomingSessions stays an
            // empty list.
            if (ListUtils.isNotEmpty(results)) {
                val list = RealmInteractorImpl.copyArrayListProperties(realm, results)
                upcomingSessions.addAll(list)
            }

            // Once the upcoming sessions reach count, the earlier part of the day is not queried
            // at all.
            if (results.size < count) {
                val difference = count - results.size
                return@flatMap eventInteractor.getEventSessionsOfTimeframe(
                    realm,
                    eventId,
                    focusDayStartSeconds,
                    nowSeconds,
                    difference,
                    false
                )
                    .flatMap { results1: RealmResults<Session?> ->
                        val completedToDaySessions = if (ListUtils.isNotEmpty(results1)) RealmInteractorImpl.copyArrayListProperties(
                            realm,
                            results1
                        )
                        else ArrayList()

                        // Sessions from earlier in the day are placed ahead of the upcoming ones.
                        val list = ArrayList<Session?>()
                        list.addAll(completedToDaySessions)
                        list.addAll(upcomingSessions)

                        return@flatMap Single.just(list)
                    }
            }

            Single.just(upcomingSessions)
        }
            .flatMap { finalSessionList: ArrayList<Session?> ->
                calculateHasMore(realm, eventId, count, focusDayStartSeconds, focusDayEndSeconds)
                    .flatMap { hasMoreSessions: Boolean ->
                        getSessionListHolderWithHeaders(focusedDay, finalSessionList, hasMoreSessions)
                    }
            }
    }

    /**
     * Event-bus handler that delays each session update by 750 ms before touching the view. A
     * session id that differs from the last one moves to a new bucket and leaves earlier pending
     * updates alive. A repeated id clears its bucket, so rapid updates of one session collapse
     * into the last one. Events without a session, or arriving while no bucket exists, are
     * ignored.
     */
    @Subscribe
    @Synchronized
    private fun handleUpdateSessionEvent(updateSessionEvent: UpdateSessionEvent) {
        Logger.debug(TAG, "handleUpdateSessionEvent() called with: updateSessionEvent = [$updateSessionEvent]")
        val updateSession = updateSessionEvent.`object`
        if (updateSession != null && updateSessionDisposable != null) {
            val updatedSessionId = updateSession.id
            if (updatedSessionId != lastUpdatedSessionId) {
                lastUpdatedSessionId = updatedSessionId
                createNextUpdateSessionCompositeDisposable()
            } else {
                clearUpdateSessionDisposable()
            }

            // Wait 750 ms; a new update of the same session clears the pending one
            Completable.timer(750, TimeUnit.MILLISECONDS, Schedulers.newThread())
                .andThen(Single.just(updateSession))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : FrameSingleObserver<Session>() {
                    override fun onSuccess(session: Session) {
                        super.onSuccess(session)
                        // Runs on the main thread because of observeOn; only rows already in the
                        // view's whole item list are updated, and updates for sessions that are
                        // not shown are dropped.
                        val item = view.wholeItemList.find { return@find it.id == session.id }
                        if (item != null) {
                            updateItem(session)
                        }
                    }
                })
                .let { addUpdateSessionDisposable(it) }
        }
    }

    /**
     * Takes the same instance lock as the event handler, so a row update never overlaps a bucket
     * swap.
     */
    @Synchronized
    private fun updateItem(sessionHolder: Session?) {
        view.updateItem(sessionHolder)
    }

    override fun detachView(retainInstance: Boolean) {
        // Pending delayed updates are disposed and the bucket is dropped before the base class
        // detaches, so no timer reaches a detached view and later events are ignored.
        clearUpdateSessionDisposable()
        updateSessionDisposable = null
        super.detachView(retainInstance)
    }

    override fun executeBlockChildList(block: LobbyBlock) {
        // The summary view only shows a limited number of sessions
        val count =
            if (view.isSummaryView()) 4 else null
        // Without a timezone, the focus day cannot be computed, so the block is reported as failed
        // through onBlockError(true) instead of loading.
        val timezone = view.getTimeZone()
        if (timezone != null) {
            executeAgendaBlock(timezone, block, count)
                .subscribeWith(object :
                    WorkerDisposableSingleObserver<LobbySessionListHolder>(view, true) {
                    override fun onSuccess(result: LobbySessionListHolder) {
                        super.onSuccess(result)
                        view.updateDayView(result.day)
                        view.fillSessionList(result.sessionAndHeaderList, result.hasMoreSessions)
                        view.onContentState()
                        view.onBlockLoadedCompletely()
                    }

                    override fun onError(error: Throwable) {
                        // An OnPurposeException, such as the one raised when no session exists
                        // from today on, skips the generic error handling; onBlockError still runs
                        // for every error.
                        if (error !is OnPurposeException) {
                            super.onError(error)
                        }
                        onBlockError()
                    }
                })
                .apply { addDisposable(this) }
        } else {
            Logger.error(TAG, "executeBlockChildList(): timezone is null")
            onBlockError(true)
        }
    }

    override fun openAgendaComponent(eventId: Long?) {
        // With no event id there is nothing to look up, so the user sees a retry message instead.
        if (eventId != null) {
            RealmInteractorImpl.getRealmInstanceAsync()
                .flatMap { realm: Realm ->
                    eventInteractor.getFirstAgendaComponent(
                        realm,
                        eventId
                    )
                }
                .subscribeWith(object : WorkerDisposableSingleObserver<Component>(view, true) {
                    override fun onSuccess(component: Component) {
                        super.onSuccess(component)
                        view.openAgendaComponentFragment(component)
                    }
                })
                .apply { addDisposable(this) }
        } else {
            view.showSnackbarError(R.string.please_try_again)
            Logger.error(TAG, "openAgendaComponent() called with null eventId")
        }
    }

    override fun openLiveData(eventId: Long, session: Session) {
        // Opening goes through SessionHelper with the shared openUriProvider; the subscription is
        // kept with the presenter's disposables.
        SessionHelper.openLiveData(openUriProvider, session)
            .subscribeWith(WorkerDisposableCompletableObserver(view, true))
            .apply { addDisposable(this) }
    }

    override fun openReplayData(eventId: Long, session: Session) {
        // Same flow as openLiveData, applied to the session's replay.
        SessionHelper.openReplayData(openUriProvider, session)
            .subscribeWith(WorkerDisposableCompletableObserver(view, true))
            .apply { addDisposable(this) }
    }

    override fun updateJoinStatus(eventId: Long, session: Session, reminderOption: ReminderOption?) {
        // Sends the opposite of the session's current join state, with the reminder option's value
        // or null when no option is given.
        val isJoined = SessionHelper.isJoined(session).not()
        val intReminderOption = reminderOption?.value
        sessionInteractor.updateJoinStatusJsonApi(
            eventId, session.componentId, session.id, isJoined, intReminderOption
        ).subscribeWith(object : FrameSingleObserver<Session>() {
            // Here session is the object the server returned; it shadows the parameter and is the
            // one posted, reaching the row through handleUpdateSessionEvent after its delay.
            override fun onSuccess(session: Session) {
                super.onSuccess(session)
                session.joining = false
                eventBusManager.post(UpdateSessionEvent(session))
            }

            // This callback has no session argument, so session here is the one passed in; its
            // joining flag is reset and it is posted unchanged.
            override fun onError(error: Throwable) {
                super.onError(error)
                session.joining = false
                eventBusManager.post(UpdateSessionEvent(session))
                // The payload decides the reaction. A Session payload is posted too, and if it
                // shares the id just posted, the second post cancels the pending first one. A
                // ConflictedSessionHolder shows the clashing sessions, and any other payload shows
                // the message.
                if (error is OnPurposeException) {
                    val purposeException = error
                    val `object` = purposeException.payload
                    if (`object` is Session) {
                        eventBusManager.post(UpdateSessionEvent(`object`))
                        view.showSessionJoinErrorDialog(
                            error.title,
                            error.message ?: ""
                        )
                    } else if (`object` is ConflictedSessionHolder) {
                        view.showSessionConflictDialog(
                            purposeException.title,
                            error.message ?: "",
                            `object`.conflictedSessionList
                        )
                    } else {
                        view.showSnackbarError(error.message)
                    }
                } else if (OfflineErrorManager.isOfflineError(error)) {
                    view.showSnackbarError(R.string.error_no_connection)
                }
            }
        })
            .apply { addDisposable(this) }
    }

    /**
     * Because the companion sits inside the class, it can call the private helpers of the
     * presenter passed in.
     */
    companion object {
        /**
         * The summary's last step (see [LobbyAgendaSessionsFunction]): whether the focus day holds
         * more than count sessions, then the final list with its headers.
         */
        @JvmStatic
        fun mapSessionsToSummary(
            presenter: LobbyAgendaPresenterImpl, realm: Realm, eventId: Long, count: Int,
            focusDayStartSeconds: Long, focusDayEndSeconds: Long, focusedDay: Day,
            finalSessionList: ArrayList<Session?>
        ): Single<LobbySessionListHolder> =
            presenter.calculateHasMore(realm, eventId, count, focusDayStartSeconds, focusDayEndSeconds)
                .flatMap { hasMoreSessions: Boolean ->
                    presenter.getSessionListHolderWithHeaders(focusedDay, finalSessionList, hasMoreSessions)
                }
    }

    /**
     * Result passed from the loading chain to the view: the focus day, the sessions with headers
     * already inserted, and whether the day holds more sessions than the count limit.
     */
    inner class LobbySessionListHolder(
        val day: Day,
        val sessionAndHeaderList: ArrayList<Session>,
        val hasMoreSessions: Boolean
    )
}
