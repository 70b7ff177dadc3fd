package com.zalviren.carbon.provider.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.SessionExchange;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import io.realm.Realm;

/**
 * Joined state of sessions (from their stored exchange) and meetings shown as sessions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionMeetingHelperTest {

    @Before
    public void setUp() {
        Realm.init(ApplicationProvider.getApplicationContext());
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    @After
    public void tearDown() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    private static Session session(long id) {
        Session session = new Session();
        session.setId(id);
        session.setComponentId(3);
        session.setName("Session " + id);
        return session;
    }

    private static SessionExchange exchange(long id, long sessionId, boolean attending) {
        SessionExchange exchange = new SessionExchange();
        exchange.setId(id);
        exchange.setSessionId(sessionId);
        exchange.setAttending(attending);
        return exchange;
    }

    private static Meeting meeting(long id, long sourceId, long targetId, long startTime, long durationMinutes) {
        Meeting meeting = new Meeting();
        meeting.setId(id);
        meeting.setSourceId(sourceId);
        meeting.setTargetId(targetId);
        meeting.setName("Meeting " + id);
        meeting.setStartTime(startTime);
        meeting.setDuration(durationMinutes);
        return meeting;
    }

    @Test
    public void joinedStateComesFromTheStoredExchange() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                r.copyToRealmOrUpdate(session(1));
                r.copyToRealmOrUpdate(session(2));
                r.copyToRealmOrUpdate(session(3));
                r.copyToRealmOrUpdate(exchange(10, 1, true));
                r.copyToRealmOrUpdate(exchange(20, 2, false));
            });
        }

        assertTrue(SessionHelper.isJoined(SessionHelper.getSession(1)));
        assertFalse(SessionHelper.isJoined(SessionHelper.getSession(2)));
        // no exchange stored at all
        Session notStored = SessionHelper.getSession(3);
        assertNull(notStored.getSessionExchange());
        assertFalse(SessionHelper.isJoined(notStored));
        assertFalse(SessionHelper.isJoined(SessionHelper.getSession(99)));

        // a fresh copy from the network gets its exchange from the realm
        List<Session> updated = SessionHelper.updateSessionListFromRealm(java.util.Arrays.asList(session(1), session(2)));
        assertTrue(SessionHelper.isJoined(updated.get(0)));
        assertFalse(SessionHelper.isJoined(updated.get(1)));
    }

    @Test
    public void meetingsBecomeJoinedSessionsWithConvertibleIds() {
        // starts at 1000 s, lasts 30 min
        Session session = MeetingHelper.createSession(meeting(7, 100, 200, 1000, 30));

        assertTrue(session.isMeeting());
        assertEquals(-7, session.getId());
        assertEquals(7, MeetingHelper.convertId(session.getId()));
        assertEquals(1000, session.getStartTime());
        assertEquals(1000 + 30 * 60, session.getEndTime());
        assertTrue(SessionHelper.isJoined(session));
    }

    @Test
    public void meetingListsAreOrderedByStartAndFilteredByConnection() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                r.copyToRealmOrUpdate(meeting(1, 100, 200, 5000, 15));
                r.copyToRealmOrUpdate(meeting(2, 300, 100, 2000, 15));
                r.copyToRealmOrUpdate(meeting(3, 300, 400, 1000, 15));
            });

            List<Meeting> connectionMeetings = MeetingHelper.getConnectionMeetingList(realm, 100);
            assertEquals(2, connectionMeetings.size());
            assertEquals(2, connectionMeetings.get(0).getId());
            assertEquals(1, connectionMeetings.get(1).getId());
        }

        List<Session> sessions = MeetingHelper.getMeetingListAsSessionList();
        assertEquals(3, sessions.size());
        assertEquals(-3, sessions.get(0).getId());
        assertEquals(-2, sessions.get(1).getId());
        assertEquals(-1, sessions.get(2).getId());
    }
}
