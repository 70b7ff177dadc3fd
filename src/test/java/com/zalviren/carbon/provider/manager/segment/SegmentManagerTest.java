/*
 * Checks SegmentManager's announcement-click tracking end to end. An event and a component are
 * stored in Realm, and SegmentManager combines them with the announcement into the track
 * properties. A source middleware collects each payload into a queue, which the test reads back.
 * An announcement whose component isn't stored produces no payload.
 */
package com.zalviren.carbon.provider.manager.segment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.segment.analytics.Analytics;
import com.zalviren.carbon.core.TestCarbonApp;
import com.segment.analytics.Properties;
import com.segment.analytics.integrations.BasePayload;
import com.segment.analytics.integrations.TrackPayload;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class SegmentManagerTest {

    @Before
    public void setUp() {
        // the app's Realm setup, as the app module makes it
        new RealmInteractorImpl(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Clears event 3 and component 7 so they don't reach later tests.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    @Test
    public void announcementClickCarriesItsEventAndComponentProperties() throws Exception {
        // Segment's own source middleware sees each payload the app tracks; nothing goes further.
        BlockingQueue<BasePayload> tracked = new LinkedBlockingQueue<>();
        // Runs before setSingletonInstance, which Segment's library rejects once a singleton
        // already exists.
        TestCarbonApp.forgetEarlierAnalytics();
        Analytics.setSingletonInstance(new Analytics.Builder(RuntimeEnvironment.getApplication(), "test-write-key")
                .useSourceMiddleware(chain -> tracked.add(chain.payload()))
                .build());

        Event event = new Event();
        event.setId(3L);
        event.setName("Harbor Summit");
        Component component = new Component();
        component.setId(7L);
        component.setEventId(3L);
        component.setName("News");
        component.setFeatureTypeId(4);
        // Both rows are stored before tracking, since event_name, component_name and
        // feature_type_id are read from them.
        RealmInteractorImpl.copyToRealmOrUpdateAsync(event).test().assertComplete();
        RealmInteractorImpl.copyToRealmOrUpdateAsync(component).test().assertComplete();

        // a component the app doesn't know: the required properties are missing, nothing is sent
        SegmentManager.instance.trackAnnouncementClickAsync(announcement(11L, 99L, "Lost")).blockingAwait();
        // Announcement 12 points at component 7, which belongs to event 3, so every required
        // property can be found.
        SegmentManager.instance.trackAnnouncementClickAsync(announcement(12L, 7L, "Doors open at nine")).blockingAwait();

        // poll waits up to ten seconds because the payload may reach the middleware after the call
        // returns; the first payload must be announcement 12's, which shows announcement 11
        // produced none.
        TrackPayload payload = (TrackPayload) tracked.poll(10, TimeUnit.SECONDS);
        assertEquals("Announcement Clicked", payload.event());
        Properties properties = payload.properties();
        assertEquals("event.announcement.click", properties.getString("action_key"));
        assertEquals(12L, properties.getLong("id", 0));
        assertEquals(3L, properties.getLong("event_id", 0));
        assertEquals("Harbor Summit", properties.getString("event_name"));
        assertEquals(7L, properties.getLong("component_id", 0));
        assertEquals("News", properties.getString("component_name"));
        assertEquals(4, properties.getInt("feature_type_id", 0));
        assertEquals("Announcement", properties.getString("type"));
        assertEquals("Doors open at nine", properties.getString("name"));
        // An empty queue after a further second shows that only one payload was tracked.
        assertNull(tracked.poll(1, TimeUnit.SECONDS));
    }

    /**
     * Builds an unmanaged announcement holding only the fields SegmentManager reads here.
     */
    private static Announcement announcement(long id, long componentId, String title) {
        Announcement announcement = new Announcement();
        announcement.setId(id);
        announcement.setComponentId(componentId);
        announcement.setTitle(title);
        return announcement;
    }
}
