package com.zalviren.carbon.provider.helper

import android.content.res.Resources
import com.zalviren.carbon.model.entity.Meeting
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import io.realm.Realm
import io.realm.Sort

object MeetingHelper {

    /**
     * Meeting request cards take three quarters of the screen width.
     */
    @JvmField
    val MEETING_LAYOUT_WIDTH: Int = (Resources.getSystem().displayMetrics.widthPixels * 0.75f).toInt()

    /**
     * Meetings shown among sessions carry their id negated, so they never collide with a session
     * id; negating again gives the meeting id back.
     */
    @JvmStatic
    fun convertId(id: Long): Long = -id

    /**
     * Start time is in seconds and duration in minutes.
     */
    @JvmStatic
    fun getMeetingEndTime(meeting: Meeting): Long = meeting.startTime + meeting.duration * 60

    @JvmStatic
    fun createSession(meeting: Meeting): Session {
        val session = Session()
        session.id = convertId(meeting.id)
        session.name = meeting.name
        session.startTime = meeting.startTime
        session.endTime = getMeetingEndTime(meeting)
        session.isMeeting = true
        return session
    }

    /**
     * @return copied meetings, earliest start first
     */
    @JvmStatic
    fun getMeetingList(realm: Realm): ArrayList<Meeting> =
        RealmInteractorImpl.copyArrayListProperties(realm,
            realm.where(Meeting::class.java)
                .sort("startTime", Sort.ASCENDING)
                .findAll())

    @JvmStatic
    fun getMeetingListAsSessionList(): List<Session> =
        Realm.getDefaultInstance().use { realm -> getMeetingList(realm).map { createSession(it) } }

    /**
     * Meetings the connected user proposed or was asked to.
     */
    @JvmStatic
    fun getConnectionMeetingList(realm: Realm, connectionId: Long): ArrayList<Meeting> =
        RealmInteractorImpl.copyArrayListProperties(realm,
            realm.where(Meeting::class.java)
                .beginGroup()
                .equalTo("sourceId", connectionId)
                .or()
                .equalTo("targetId", connectionId)
                .endGroup()
                .sort("startTime", Sort.ASCENDING)
                .findAll())
}
