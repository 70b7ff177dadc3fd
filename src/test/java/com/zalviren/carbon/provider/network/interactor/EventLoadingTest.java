package com.zalviren.carbon.provider.network.interactor;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.*;
import static org.junit.Assert.assertEquals;

import com.google.firebase.database.FirebaseDatabase;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import io.realm.Realm;

/**
 * An event loaded completely through EventInteractorImpl (built as AppModule builds it) against the
 * backend stand-in: its components, and what each component holds, end up in Realm. The application
 * is CarbonApp, whose instance the loading reads its preferences through.
 */
@RunWith(RobolectricTestRunner.class)
public class EventLoadingTest {

    private SeededEventFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
    }

    @After
    public void tearDown() {
        fixture.close();
    }

    @Test
    public void eventIsLoadedCompletelyIntoRealm() throws Exception {
        EventInteractor eventInteractor = fixture.eventInteractor;

        Event event = await(eventInteractor.loadEventCompletely(1L));
        assertEquals("Harbor Tech Summit 2030", event.getName());
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(11, realm.where(Component.class).equalTo("eventId", 1L).count());
            // the agenda's sessions and the exhibitors' items
            assertEquals(7, realm.where(Session.class).equalTo("componentId", 2L).count());
            assertEquals(12, realm.where(Item.class).equalTo("componentId", 5L).count());
            assertEquals("Harbor Tech Summit 2030", realm.where(Event.class).equalTo("id", 1L).findFirst().getName());
        }
    }

    @Test
    public void eventRemovedCompletelyLeavesNoneOfItsComponents() throws Exception {
        // an event the user only looked at (its overview component's description is stored too), as the splash drops it
        await(fixture.eventInteractor.loadEventCompletely(2L));

        await(fixture.eventInteractor.removeEventCompletely(2L).toSingleDefault(true));
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(0, realm.where(Component.class).equalTo("eventId", 2L).count());
        }
    }

    @Test
    public void announcementBadgeInTheRealtimeDatabaseRefetchesItIntoRealm() throws Exception {
        EventInteractor eventInteractor = fixture.eventInteractor;
        await(eventInteractor.loadEventCompletely(1L));
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.where(Announcement.class).equalTo("id", 1L).findFirst().setTitle("stale"));
        }
        Map<String, Object> badge = new HashMap<>();
        badge.put("id", 1L);
        badge.put("event_id", 1L);
        badge.put("component_id", 4L);
        // changed after the load, which marked the boards as read up to then
        badge.put("last_updated_at", ChatHelper.getNowForChat() + 1000L);
        FirebaseDatabase.getInstance().getReference().child("event_dependent").child("1").child("badge")
                .child("announcement").child("set").child("single_item").child("a1").setValue(badge);

        await(eventInteractor.checkBadgeUpdate(1L, null));

        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals("Welcome!", realm.where(Announcement.class).equalTo("id", 1L).findFirst().getTitle());
        }
    }
}
