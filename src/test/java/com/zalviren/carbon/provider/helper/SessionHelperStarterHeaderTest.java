/*
 * Checks that SessionHelper turns an unsorted session list into rows sorted by start time, with a
 * header row of list item type 1 in front of each group of sessions.
 */
package com.zalviren.carbon.provider.helper;

import static org.junit.Assert.assertEquals;

import com.zalviren.carbon.model.entity.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SessionHelperStarterHeaderTest {

    private static Session session(long id, long startTime) {
        Session session = new Session();
        session.setId(id);
        session.setStartTime(startTime);
        return session;
    }

    @Test
    public void sessionsSortedByStartAndLedByOneHeaderPerStartingMinute() {
        // 3600 and 3630 fall in the same minute, 3660 starts the next minute and 7200 a later one,
        // so three headers are expected.
        ArrayList<Session> sessions = new ArrayList<>(Arrays.asList(
                session(1, 7200),
                session(2, 3600),
                session(3, 3630),
                session(4, 3660)));

        List<Session> result = SessionHelper.getSessionListAsStarterHeader(sessions).blockingGet();

        List<String> rows = new ArrayList<>();
        for (Session session : result) {
            // A header row carries the start time of its group, here that of the group's first
            // session.
            rows.add(session.getListItemType() == 1 ? "header@" + session.getStartTime() : "session" + session.getId());
        }
        assertEquals(Arrays.asList("header@3600", "session2", "session3", "header@3660", "session4",
                "header@7200", "session1"), rows);
    }
}
