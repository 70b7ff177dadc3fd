package com.zalviren.carbon.view.home.pages.events.calendar.now

import com.zalviren.carbon.model.entity.Meeting
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.event.UpdateMeetingEvent
import com.zalviren.carbon.model.event.UpdateSessionEvent
import com.zalviren.carbon.model.event.UpdateSessionListEvent
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.helper.MeetingHelper
import com.zalviren.carbon.provider.helper.SessionHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor
import com.zalviren.carbon.view.home.pages.events.agenda.base.BaseAgendaListPresenterImpl
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.FrameSingleObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.Sort
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime

/**
 * Lists sessions and meetings that are running now or start within the next 15 minutes, and
 * schedules a one-shot refresh for the next moment that list can change.
 */
open class HappeningNowFragmentPresenterImpl(
    eventInteractor: EventInteractor,
    sessionInteractor: SessionInteractor,
    meetingInteractor: MeetingInteractor,
    openUriProvider: OpenUriProvider
) : BaseAgendaListPresenterImpl<HappeningNowFragmentView>(
    eventInteractor,
    sessionInteractor,
    openUriProvider
), HappeningNowFragmentPresenter {

    /**
     * Kept apart from the view's composite so the pending refresh timer can be cleared without
     * disposing anything else. It is added to that composite on attach, so it is disposed with the
     * view.
     */
    private var syncHappeningDisposable: CompositeDisposable? = null

    override fun attachView(view: HappeningNowFragmentView, compositeDisposable: CompositeDisposable) {
        // Created fresh on every attach, because detachView sets it to null.
        syncHappeningDisposable = CompositeDisposable()
        super.attachView(view, compositeDisposable)
        addDisposable(syncHappeningDisposable!!)
    }

    @Synchronized
    private fun addSyncDisposable(disposable: Disposable) {
        syncHappeningDisposable?.add(disposable)
    }

    @Synchronized
    private fun clearSyncDisposable() {
        syncHappeningDisposable?.clear()
    }

    /**
     * At most one refresh is pending, because any earlier timer is cleared first. Example: now
     * 10:00 UTC gives a window end of 10:15 and a countdown of 3600 s. A session starting at 10:40
     * cuts it to 1500 s, so the timer fires at 10:25:05, just as that session enters the 15-minute
     * window.
     */
    @Synchronized
    private fun executeNextHappeningSyncTask(componentId: Long, currentHappeningNowSessions: ArrayList<Session>) {
        clearSyncDisposable()
        addSyncDisposable(
            Single.create { emitter ->
                // get time now for chat and add 15 minutes as end of happening period
                emitter.onSuccess(
                    DateHelper.toDateTime(ChatHelper.getNowForChat(), "Etc/UTC")
                        .plusSeconds(900)
                        .millis.div(1000).toInt()
                )
            }.flatMap { nextMinimumTimestamp ->
                // +1 hour from nextMinimumTimestamp time - that is next happening sync time
                val nextSyncTime = DateHelper.toDateTime(nextMinimumTimestamp.toLong(), "Etc/UTC")
                    .plusHours(1)
                    .millis.div(1000).toInt()

                // initial countdown to the next sync task: one hour
                var diffInSeconds = nextSyncTime - nextMinimumTimestamp
                // The instance is closed when this block ends, on the thread that opened it.
                Realm.getDefaultInstance().use { realmInstance ->

                    // find session which starts in the next happening period (1 hour after the end of part of happening period)
                    val sessionList: ArrayList<Session> = RealmInteractorImpl.copyArrayListProperties(realmInstance, getSessionsQuery(realmInstance, componentId)
                        .sort(
                            "startTime",
                            Sort.ASCENDING
                        )
                        .greaterThan("startTime", nextMinimumTimestamp)
                        .lessThanOrEqualTo("startTime", nextSyncTime).limit(
                            1
                        ).findAll())

                    // if we find sessionList, we check is it further or sooner by time of happening period next sync time
                    if (ListUtils.isNotEmpty(sessionList)) {
                        // Always positive and at most 3600, because the query keeps only starts
                        // after the window end and up to one hour beyond it.
                        val sessionStartDiff = (sessionList[0].startTime - nextMinimumTimestamp).toInt()
                        if (sessionStartDiff < diffInSeconds) {
                            diffInSeconds = sessionStartDiff
                        }
                    }

                    // find meetingList which starts in the next happening period (1 hour after the end of part of happening period)
                    val meetingList: ArrayList<Meeting> = RealmInteractorImpl.copyArrayListProperties(realmInstance, realmInstance.where(
                        Meeting::class.java
                    ).sort("startTime", Sort.ASCENDING)
                        .greaterThan("startTime", nextMinimumTimestamp)
                        .lessThanOrEqualTo("startTime", nextSyncTime).limit(
                            1
                        ).findAll())

                    // if we find meetingList, we check is it further or sooner by time of happening period next sync time
                    if (ListUtils.isNotEmpty(meetingList)) {
                        // The meeting start needs an Int cast to compare with the seconds
                        // countdown.
                        val meetingStartDiff = (meetingList[0].startTime - nextMinimumTimestamp).toInt()
                        if (meetingStartDiff < diffInSeconds) {
                            diffInSeconds = meetingStartDiff
                        }
                    }
                }

                // shorten the countdown to the nearest end of a session that is happening now
                if (ListUtils.isNotEmpty(currentHappeningNowSessions)) {
                    // Measured from now, not from the window end, so the refresh falls on the
                    // moment the session ends. Sessions that have already ended give values of
                    // zero or less and are skipped.
                    val currentTime = ChatHelper.getNowForChat().toInt()
                    for (session in currentHappeningNowSessions) {
                        val timeToEnd = (session.endTime - currentTime).toInt()
                        if (timeToEnd > 0 && timeToEnd < diffInSeconds) {
                            diffInSeconds = timeToEnd
                        }
                    }
                }

                Single.just(diffInSeconds)
            }.flatMap { delaySeconds ->
                // if there is a positive delay, wait it plus 5 seconds and return Single<Boolean> => 'true'
                // else return Single<Boolean> => 'false'
                if (delaySeconds > 0) {
                    // The extra 5 seconds put the refresh past the boundary. The strict
                    // before/after checks exclude an item whose start or end equals "now" exactly.
                    return@flatMap Completable
                        .timer(delaySeconds.toLong() + 5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .andThen(Single.just(true))
                } else {
                    return@flatMap Single.just(false)
                }
            }.subscribeWith(
                object : FrameSingleObserver<Boolean>() {

                    override fun onSuccess(willFire: Boolean) {
                        super.onSuccess(willFire)
                        if (willFire) {
                            executeListTask()
                        }
                    }
                })
        )
    }

    private fun prepareHappeningSessionList(
        timezone: String,
        nowDateTime: DateTime,
        fifteenMinutesAfterDateTime: DateTime,
        sessionList: ArrayList<Session>,
        resultList: ArrayList<Session>
    ) {
        for (session in sessionList) {
            // filter dataList by 'My agenda' tab
            if ("MY_AGENDA" == view.agendaState
                && !SessionHelper.isJoined(session)) {
                continue
            }

            val startTime = DateHelper.toDateTime(session.startTime, timezone)
            val endTime = DateHelper.toDateTime(session.endTime, timezone)

            // if session is currently in progress (not yet time to end) in nowDateTime by local device time zone add to recycler view
            // or if session starts in next 15 minutes from (nowDateTime + 15 minutes) by local device time zone add to recycler view
            if (startTime.isBefore(nowDateTime) && endTime.isAfter(nowDateTime)) {
                resultList.add(session)
            } else if (startTime.isAfter(nowDateTime)
                && startTime.isBefore(fifteenMinutesAfterDateTime)) {
                resultList.add(session)
            }
        }
    }

    private fun prepareHappeningMeetingList(
        timezone: String,
        nowDateTime: DateTime,
        fifteenMinutesAfterDateTime: DateTime,
        meetingList: ArrayList<Meeting>,
        resultList: ArrayList<Session>
    ) {
        for (meeting in meetingList) {
            val startTime = DateHelper.toDateTime(meeting.startTime, timezone)
            // The end time comes from MeetingHelper rather than a field on the meeting.
            val endTime = DateHelper.toDateTime(
                MeetingHelper.getMeetingEndTime(
                    meeting
                ), timezone
            )

            // if meeting is currently in progress (not yet time to end) in nowDateTime by local device time zone add to recycler view
            // or if meeting starts in next 15 minutes from (nowDateTime + 15 minutes) by local device time zone add to recycler view
            if (startTime.isBefore(nowDateTime) && endTime.isAfter(nowDateTime)) {
                resultList.add(
                    MeetingHelper.createSession(
                        meeting
                    )
                )
            } else if (startTime.isAfter(nowDateTime)
                && startTime.isBefore(fifteenMinutesAfterDateTime)) {
                resultList.add(
                    MeetingHelper.createSession(
                        meeting
                    )
                )
            }
        }
    }

    /**
     * Clears before nulling so a pending timer is cancelled. After this, addSyncDisposable and
     * clearSyncDisposable do nothing.
     */
    override fun detachView(retainInstance: Boolean) {
        clearSyncDisposable()
        syncHappeningDisposable = null
        super.detachView(retainInstance)
    }

    override fun executeFetchingSessionList(componentId: Long, timezone: String) {
        super.executeFetchingSessionList(componentId, timezone)
        // prepare and send data to recycler view
        addDisposable(
            prepareSessionList(componentId, timezone)
                .subscribeWith(SessionDisposableObserver())
        )
    }

    open fun getSessions(componentId: Long): Single<ArrayList<Session>> {
        return eventInteractor.getComponentSessionsCopy(componentId)
    }

    open fun getSessionsQuery(realmInstance: Realm, componentId: Long): RealmQuery<Session> {
        return realmInstance
            .where(Session::class.java)
            .equalTo("componentId", componentId)
    }

    /**
     * Event-bus entry point. The meeting is converted to a session and handled like a session
     * update. An event with no object is ignored.
     */
    @Subscribe
    @Synchronized
    internal fun handleUpdateMeetingEvent(updateMeetingEvent: UpdateMeetingEvent) {
        val meeting = updateMeetingEvent.getObject()
        if (meeting != null) {
            handleUpdateSessionEvent(
                UpdateSessionEvent(
                    MeetingHelper.createSession(
                        meeting
                    ), updateMeetingEvent.isRemoved
                )
            )
        }
    }

    override fun handleUpdateSessionListEvent(updateSessionListEvent: UpdateSessionListEvent) {
        // intentionally ignored for this list
    }

    override fun prepareSessionList(
        componentId: Long,
        timezone: String
    ): Single<ArrayList<Session>> {
        // Cancels any pending refresh so it cannot fire while the list is rebuilt. A new one is
        // scheduled once the sorted list is ready.
        clearSyncDisposable()

        // wait 500 milliseconds before the sessions are fetched
        return Completable.timer(
            500L,
            TimeUnit.MILLISECONDS,
            Schedulers.newThread()
        ).andThen(
            getSessions(componentId) // sessions of the component
                .flatMap { sessionList ->
                    // prepare sessionList for recycler view
                    RealmInteractorImpl.getRealmInstanceAsync().flatMap { realm ->
                        val resultList = ArrayList<Session>()
                        // Current time is expressed in the component's timezone. Only the instant
                        // matters for the window checks.
                        val nowDateTime =
                            DateHelper.toDateTime(
                                ChatHelper.getNowForChat(),
                                timezone
                            )
                        // The start of the window must fall before this for an upcoming item to be
                        // listed.
                        val fifteenMinutesAfterDateTime = nowDateTime.plusSeconds(
                            900
                        )

                        // handle sessions
                        prepareHappeningSessionList(timezone, nowDateTime, fifteenMinutesAfterDateTime, sessionList, resultList)
                        // handle meetings
                        prepareHappeningMeetingList(timezone, nowDateTime, fifteenMinutesAfterDateTime, MeetingHelper.getMeetingList(
                            realm
                        ), resultList)

                        Single.just(resultList)
                    }
                }
        ).flatMap { sessionList -> // sort sessionList by startTime as first comparator value
            sessionList.sortWith { firstSession, secondSession ->
                val resultValue = firstSession.startTime.div(
                    60
                ).compareTo(secondSession.startTime.div(60))
                // Within the same minute, meetings come before sessions. Two items of the same
                // kind keep their prior order, because the sort is stable.
                if (resultValue == 0) { // if sessionList started in the same minute we're comparing value - isMeeting
                    if (firstSession.isMeeting && !secondSession.isMeeting) {
                        return@sortWith -1
                    } else if (!firstSession.isMeeting && secondSession.isMeeting) {
                        return@sortWith 1
                    }
                }
                return@sortWith resultValue
            }

            return@flatMap Single.just(sessionList)
        }.flatMap { sessions ->
            // schedule the next sync of the 'happening now' list
            executeNextHappeningSyncTask(componentId, sessions)
            Single.just(sessions)
        }.subscribeOn(Schedulers.newThread()).observeOn(
            AndroidSchedulers.mainThread())
    }
}
