package com.zalviren.carbon.provider.helper;

import static org.junit.Assert.assertEquals;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventHelperTest {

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
        long now = System.currentTimeMillis() / 1000;
        List<Event> events = Arrays.asList(
                event(1, now - 3600, "Europe/Amsterdam"),
                event(2, now + 3600, "Europe/Amsterdam"),
                event(3, null, null),
                event(4, now - 7200, ""),
                event(5, now + 86400, "America/New_York"));

        assertEquals(Arrays.asList(1L), ids(EventHelper.getEventListDependsTime(true, events).blockingGet()));
        assertEquals(Arrays.asList(2L, 5L), ids(EventHelper.getEventListDependsTime(false, events).blockingGet()));
    }
}
