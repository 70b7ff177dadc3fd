/*
 * Tests two EventHelper operations whose results are read with blockingGet: splitting events into
 * past and upcoming by their location's start time, and checking whether a shown event is among
 * the user's stored events in Realm.
 */
package com.zalviren.carbon.provider.helper;

import static org.junit.Assert.assertEquals;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventLocation;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmList;

@RunWith(RobolectricTestRunner.class)
public class EventHelperTest {

    /**
     * A null start time leaves the event with no EventLocation at all, a case the split has to
     * drop.
     */
    private static Event event(long id, Long startTime, String timezone) {
        Event event = new Event();
        event.setId(id);
        if (startTime != null) {
            EventLocation location = new EventLocation();
            location.setStartTime(startTime);
            location.setTimezone(timezone);
            event.setEventLocation(location);
        }
        return event;
    }

    private static List<Long> ids(List<Event> events) {
        List<Long> ids = new ArrayList<>();
        for (Event event : events) ids.add(event.getId());
        return ids;
    }

    @Test
    public void eventsSplitIntoPastAndUpcomingByStartTimeDroppingThoseWithoutLocationOrTimezone() {
        // Start times are in seconds, so the current time is taken in seconds and the events are
        // placed an hour or more on either side of it.
        long now = System.currentTimeMillis() / 1000;
        List<Event> events = Arrays.asList(
                event(1, now - 3600, "Europe/Amsterdam"),
                event(2, now + 3600, "Europe/Amsterdam"),
                event(3, null, null),
                event(4, now - 7200, ""),
                event(5, now + 86400, "America/New_York"));

        // Event 3 has no location and event 4 an empty timezone, so neither appears in either
        // list; 1 is past, while 2 and 5 are upcoming, in input order.
        assertEquals(Arrays.asList(1L), ids(EventHelper.getEventListDependsTime(true, events).blockingGet()));
        assertEquals(Arrays.asList(2L, 5L), ids(EventHelper.getEventListDependsTime(false, events).blockingGet()));
    }

    @Test
    public void aListsCopyOfAnAttendedEventIsAttendedAndAnotherEventIsNot() {
        // Constructing the interactor sets up the app's default Realm, which getDefaultInstance
        // then opens.
        new RealmInteractorImpl(RuntimeEnvironment.getApplication());
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                // Emptying the Realm first keeps rows left by another test from changing the
                // result.
                r.deleteAll();
                // Event 1 is stored inside a RealmMyEvents list, so it counts as attended; event 2
                // is stored on its own.
                r.copyToRealmOrUpdate(new RealmMyEvents(new RealmList<>(event(1, null, null))));
                r.copyToRealmOrUpdate(event(2, null, null));
            });
            // the lists show copies of the stored events
            List<Event> shown = RealmInteractorImpl.copyArrayListProperties(realm, realm.where(Event.class).findAll());

            // The check receives a copy made by copyArrayListProperties rather than the stored
            // object, and still has to find event 1 among the attended events.
            assertEquals(true, EventHelper.checkEventIsAttended(shown.get(0), realm.where(RealmMyEvents.class).findAll()).blockingGet());
            assertEquals(false, EventHelper.checkEventIsAttended(shown.get(1), realm.where(RealmMyEvents.class).findAll()).blockingGet());
            // Cleanup runs while the realm is still open, so the next test starts empty.
            realm.executeTransaction(Realm::deleteAll);
        }
    }
}
