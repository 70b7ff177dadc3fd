package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.model.entity.SessionExchange
import com.zalviren.carbon.model.entity.StreamLiveData
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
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

    @JvmStatic
    fun getStreamLiveData(realm: Realm, sessionId: Long): StreamLiveData? =
        RealmInteractorImpl.copyObjectProperties(realm,
            realm.where(StreamLiveData::class.java).equalTo("parentSession.id", sessionId).findFirst())

    /**
     * Opens the session's live stream url; fails when the session has no stored live data.
     */
    @JvmStatic
    fun openLiveData(openUriProvider: OpenUriProvider, session: Session): Completable =
        Completable.fromAction {
            val liveData = Realm.getDefaultInstance().use { getStreamLiveData(it, session.id) }
                ?: throw OnPurposeException("No live stream for session ${session.id}")
            openUriProvider.openUrl(liveData.streamUrl)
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


}
