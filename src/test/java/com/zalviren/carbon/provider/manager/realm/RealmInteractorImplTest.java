/*
 * Tests RealmInteractorImpl's static Realm helpers against the default Realm under Robolectric.
 * The tests cover insert-or-update by primary key, sorted queries copied out so the copies outlive
 * their Realm, cascading deletes run in a transaction, and removing change listeners. setUp and
 * tearDown both delete every object, so each test starts and ends with an empty Realm.
 */
package com.zalviren.carbon.provider.manager.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Badge;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.realm.RealmMyEvents;
import com.drarerex.frame.provider.widget.OnAsyncSetter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

@RunWith(RobolectricTestRunner.class)
public class RealmInteractorImplTest {

    private RealmInteractorImpl realmInteractor;

    @Before
    public void setUp() {
        // Built before any Realm is opened; SegmentManagerTest does the same to get the app's
        // Realm setup.
        realmInteractor = new RealmInteractorImpl(RuntimeEnvironment.getApplication());
        // try-with-resources closes the instance, and deleteAll clears every stored class so
        // counts can't include rows from other tests.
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

    /**
     * Builds an unmanaged Session whose name comes from its id, which is why the lookup of id 3
     * can expect "Session 3".
     */
    private static Session session(long id, long componentId, long startTime) {
        Session session = new Session();
        session.setId(id);
        session.setComponentId(componentId);
        session.setStartTime(startTime);
        session.setName("Session " + id);
        return session;
    }

    @Test
    public void storedSessionsAreQueriedSortedAndCopiedOutOfTheRealm() {
        // Component 7 gets ids 1 (start 300) and 2 (start 100), and component 8 gets id 3, so
        // component 7 starts out with id 2 first in ascending order.
        RealmInteractorImpl.copyToRealmOrUpdateAsync(Arrays.asList(
                session(1, 7, 300), session(2, 7, 100), session(3, 8, 200))).test().assertComplete();
        // Same primary key again: the row is updated, not added
        RealmInteractorImpl.copyToRealmOrUpdateAsync(session(2, 7, 500)).test().assertValueCount(1);

        // The instance from getRealmInstanceAsync stays open until the test closes it through
        // closeRealmInstance below.
        Realm realm = RealmInteractorImpl.getRealmInstanceAsync().blockingGet();
        // After the update, component 7 holds id 1 at 300 and id 2 at 500, so ascending start time
        // gives [1, 2]; had the update added a row instead of replacing one, there would be three
        // results.
        RealmResults<Session> results = realm.where(Session.class).equalTo("componentId", 7L)
                .sort("startTime", Sort.ASCENDING).findAll();
        // The copies are detached from the Realm, so they can be read after it closes.
        ArrayList<Session> copies = RealmInteractorImpl.copyArrayListProperties(realm, results);
        Session byId = RealmInteractorImpl.getAndCopyFromRealmById(realm, Session.class, 3L);
        // The Realm is closed before the asserts, so the reads that follow prove the copies don't
        // depend on it.
        RealmInteractorImpl.closeRealmInstance(realm);

        assertEquals(2, copies.size());
        assertEquals(1L, copies.get(0).getId());
        assertEquals(2L, copies.get(1).getId());
        assertEquals(500L, copies.get(1).getStartTime());
        // copies stay readable after the Realm is closed
        assertNotNull(byId);
        assertEquals("Session 3", byId.getName());
        assertTrue(realm.isClosed());
    }

    @Test
    public void deleteCascadeRemovesLinkedObjects() {
        // Attendee 5 links one user and two badges, and copyToRealmOrUpdateSync stores all three
        // along with it.
        User user = new User();
        user.setId(11);
        Attendee attendee = new Attendee(5);
        attendee.setUser(user);
        attendee.setBadges(new RealmList<>(new Badge(21), new Badge(22)));
        RealmInteractorImpl.copyToRealmOrUpdateSync(attendee);

        RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm realm) {
                // The attendee is looked up in the transaction's own Realm, the same instance
                // deleteCascade deletes from.
                RealmInteractorImpl.deleteCascade(realm, RealmInteractorImpl.getRealmObjectById(realm, Attendee.class, 5));
            }
        }).test().assertComplete();

        try (Realm realm = Realm.getDefaultInstance()) {
            assertNull(RealmInteractorImpl.getRealmObjectById(realm, Attendee.class, 5));
            assertNull(RealmInteractorImpl.getRealmObjectById(realm, User.class, 11));
            // A badge count of zero shows that the list links were followed too, not only the
            // single user link.
            assertEquals(0, realm.where(Badge.class).count());
        }
    }

    @Test
    public void listenerSeesTransactionsUntilRemoved() {
        // Opened directly and kept open so its results stay live and can send change
        // notifications.
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Session> results = realm.where(Session.class).findAll();
        AtomicInteger calls = new AtomicInteger();
        List<Integer> sizes = new ArrayList<>();
        results.addChangeListener(changed -> {
            calls.incrementAndGet();
            sizes.add(changed.size());
        });

        RealmInteractorImpl.copyToRealmOrUpdateSync(session(1, 7, 100));
        // Change notifications arrive through the main looper; idling it runs them before the
        // count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls.get());
        assertEquals(Integer.valueOf(1), sizes.get(0));

        // After removal, the second write still shows in the live results (size 2), but the call
        // count stays at 1.
        RealmInteractorImpl.removeAllChangeListeners(results);
        RealmInteractorImpl.copyToRealmOrUpdateSync(session(2, 7, 200));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls.get());
        assertEquals(2, results.size());

        RealmInteractorImpl.closeRealmInstance(realm);
        assertTrue(realm.isClosed());
    }

    @Test
    public void deleteCascadeRemovesLinkedObjectsButKeepsSkipDeleteLinks() {
        User user = new User();
        user.setId(11);
        Attendee attendee = new Attendee(5);
        attendee.setUser(user);
        attendee.setBadges(new RealmList<>(new Badge(21), new Badge(22)));
        // Event 31 reaches Realm only inside the RealmMyEvents holder stored by loadMyEvents.
        Event event = new Event();
        event.setId(31);
        RealmInteractorImpl.copyToRealmOrUpdateSync(attendee);
        realmInteractor.loadMyEvents(new RealmMyEvents(new RealmList<>(event))).test().assertComplete();

        RealmInteractorImpl.continueWithRealmTransaction(new OnAsyncSetter<Realm>() {
            @Override
            public void onObjectResult(Realm realm) {
                RealmInteractorImpl.deleteCascade(realm, RealmInteractorImpl.getRealmObjectById(realm, Attendee.class, 5));
                // getLastResult fetches the stored holder, so the same transaction removes both
                // the attendee tree and the holder.
                RealmInteractorImpl.deleteCascade(realm, RealmInteractorImpl.getLastResult(realm, RealmMyEvents.class));
            }
        }).test().assertComplete();

        try (Realm realm = Realm.getDefaultInstance()) {
            assertNull(RealmInteractorImpl.getRealmObjectById(realm, Attendee.class, 5));
            assertNull(RealmInteractorImpl.getRealmObjectById(realm, User.class, 11));
            assertEquals(0, realm.where(Badge.class).count());
            assertNull(RealmInteractorImpl.getLastObject(realm, RealmMyEvents.class));
            // events of the holder are marked SkipDelete and stay stored
            assertNotNull(RealmInteractorImpl.getRealmObjectById(realm, Event.class, 31));
        }
    }
}
