package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.base.StreamItem
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.SessionExchange
import com.zalviren.carbon.model.entity.StreamLiveData
import com.zalviren.carbon.model.entity.StreamReplayData
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment
import com.zalviren.carbon.type.StreamingProviderEnum
import com.zalviren.carbon.view.amazon.AmazonPlayerActivity
import android.view.View
import com.drarerex.frame.provider.manager.FrameActivityManager
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.realm.Realm

object SessionHelper {

    @JvmStatic
    fun getSessionFromRealm(realm: Realm, sessionId: Long): Session? =
        RealmInteractorImpl.getRealmObjectById(realm, Session::class.java, sessionId)

    /**
     * @return copied [Session] with its exchange filled from the realm
     */
    @JvmStatic
    fun getSession(realm: Realm, sessionId: Long): Session? =
        RealmInteractorImpl.copyObjectProperties(realm, getSessionFromRealm(realm, sessionId))
            ?.let { updateSessionFromRealm(realm, it) }

    @JvmStatic
    fun getSession(sessionId: Long): Session? = Realm.getDefaultInstance().use { getSession(it, sessionId) }

    /**
     * The exchange is not stored on the session; it is read from the stored [SessionExchange] of
     * the same session id, or cleared when there is none.
     */
    @JvmStatic
    fun updateSessionFromRealm(realm: Realm, session: Session): Session {
        session.sessionExchange = RealmInteractorImpl.copyObjectProperties(realm,
            realm.where(SessionExchange::class.java)
                .equalTo("sessionId", session.id)
                .findFirst())
        return session
    }

    @JvmStatic
    fun updateSessionFromRealm(session: Session): Session =
        Realm.getDefaultInstance().use { updateSessionFromRealm(it, session) }

    @JvmStatic
    fun updateSessionListFromRealm(sessionList: List<Session>): List<Session> {
        Realm.getDefaultInstance().use { realm ->
            for (session in sessionList) {
                updateSessionFromRealm(realm, session)
            }
        }
        return sessionList
    }

    /**
     * Meetings always count as joined; a session counts when its exchange says attending.
     */
    @JvmStatic
    fun isJoined(session: Session?): Boolean =
        session != null && (session.isMeeting || session.sessionExchange?.isAttending == true)

    /**
     * The reminder choice is offered when the session's component has reminders on and the user
     * is about to join (not yet joined).
     */
    @JvmStatic
    fun shouldShowReminderDialog(session: Session): Boolean =
        ComponentHelper.isSessionReminderEnabled(session.componentId) && !isJoined(session)

    /**
     * The lobby's list may hold nulls (copied realm results); they are left out before the
     * headers are made.
     */
    @JvmStatic
    fun getLobbySessionListAsStarterHeader(sessionList: ArrayList<Session?>?): Single<ArrayList<Session>> =
        getSessionListAsStarterHeader(ArrayList(sessionList.orEmpty().filterNotNull()))

    @JvmStatic
    fun getStreamLiveData(realm: Realm, sessionId: Long): StreamLiveData? =
        RealmInteractorImpl.copyObjectProperties(realm,
            realm.where(StreamLiveData::class.java).equalTo("parentSession.id", sessionId).findFirst())

    @JvmStatic
    fun getStreamReplayData(realm: Realm, sessionId: Long): StreamReplayData? =
        RealmInteractorImpl.copyObjectProperties(realm,
            realm.where(StreamReplayData::class.java).equalTo("parentSession.id", sessionId).findFirst())

    /**
     * Join button while the session has stored live data and has not ended; recording button when
     * it has stored replay data. Returns whether either shows.
     */
    @JvmStatic
    fun handleStreamButtons(session: Session, frameJoinLiveStream: View, frameViewRecording: View): Boolean {
        val (hasLive, hasRecording) = Realm.getDefaultInstance().use { realm ->
            Pair(session.endTime > ChatHelper.getNowForChat() && getStreamLiveData(realm, session.id) != null,
                getStreamReplayData(realm, session.id) != null)
        }
        frameJoinLiveStream.visibility = if (hasLive) View.VISIBLE else View.GONE
        frameViewRecording.visibility = if (hasRecording) View.VISIBLE else View.GONE
        return hasLive || hasRecording
    }

    /**
     * Opens the session's stored live data as a stream item; fails when the session has none.
     */
    @JvmStatic
    fun openLiveData(openUriProvider: OpenUriProvider, session: Session): Completable =
        Completable.defer {
            val liveData = Realm.getDefaultInstance().use { getStreamLiveData(it, session.id) }
            if (liveData != null) openStreamItem(openUriProvider, liveData)
            else Completable.error(OnPurposeException("No live stream for session ${session.id}"))
        }

    /**
     * Opens the session's stored replay data as a recording; fails when the session has none.
     */
    @JvmStatic
    fun openReplayData(openUriProvider: OpenUriProvider, session: Session): Completable =
        Completable.defer {
            val replayData = Realm.getDefaultInstance().use { getStreamReplayData(it, session.id) }
            if (replayData != null) openStreamItem(openUriProvider, replayData)
            else Completable.error(OnPurposeException("No recording for session ${session.id}"))
        }

    /**
     * Sessions sorted by start time, each run of sessions starting in the same minute led by a
     * header item (list item type 1, the start time of the run); sessions get list item type 2.
     */
    @JvmStatic
    fun getSessionListAsStarterHeader(sessionList: ArrayList<Session>): Single<ArrayList<Session>> =
        Single.fromCallable {
            val resultList = ArrayList<Session>()
            var lastHeaderMinute: Long? = null
            for (session in sessionList.sortedBy { it.startTime }) {
                val minute = session.startTime / 60
                if (minute != lastHeaderMinute) {
                    lastHeaderMinute = minute
                    val header = Session()
                    header.startTime = session.startTime
                    header.listItemType = 1
                    resultList.add(header)
                }
                session.listItemType = 2
                resultList.add(session)
            }
            resultList
        }

    @JvmStatic
    fun handleSessionReminder(session: Session, sessionExchange: SessionExchange): Completable =
        Completable.fromAction { ReminderHelper.updateReminder(session, sessionExchange.reminderTime.toInt()) }

    /**
     * Detail screen of a stored session of the event the user is in; null when either is not stored.
     */
    @JvmStatic
    fun prepareAgendaDetailFragment(sessionId: Long): AgendaDetailToolbarFragment? {
        val event = EventHelper.getInsideEvent() ?: return null
        val session = getSession(sessionId) ?: return null
        return AgendaDetailToolbarFragment.Builder()
            .session(session)
            .timezone(EventHelper.getEventTimezone(event))
            .eventId(event.id)
            .build()
    }
    /**
     * Streams ingested over RTMP play in the app's own player; other providers open their url.
     */
    @JvmStatic
    fun isAmazonPlayerType(providerTypeOfStream: String?): Boolean =
        StreamingProviderEnum.RTMP.rawValue.equals(providerTypeOfStream, ignoreCase = true)

    /**
     * Opens the stream in AmazonPlayerActivity (live stream caller 1, session stream caller 2, a
     * replay as a recording) or its url outside the app.
     */
    @JvmStatic
    fun openStreamItem(openUriProvider: OpenUriProvider, streamItem: StreamItem): Completable =
        Completable.fromAction {
            if (isAmazonPlayerType(streamItem.providerTypeOfStream)) {
                val streamId = when (streamItem) {
                    is LiveStream -> streamItem.id
                    is StreamLiveData -> streamItem.id
                    is StreamReplayData -> streamItem.id
                    else -> -1L
                }
                AmazonPlayerActivity.Builder()
                    .streamCaller(streamItem.streamCaller)
                    .streamId(streamId)
                    .isRecording(streamItem is StreamReplayData)
                    .willStartTts(false)
                    .start(FrameActivityManager.getInstance().currentActivity)
            } else {
                openUriProvider.openUrl(streamItem.streamUrl)
            }
        }
}
