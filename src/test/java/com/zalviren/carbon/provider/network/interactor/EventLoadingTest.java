package com.zalviren.carbon.provider.network.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.zalviren.carbon.core.CarbonApp;
import com.google.firebase.database.FirebaseDatabase;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.zalviren.carbon.stub.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.realm.Realm;

/**
 * An event loaded completely through EventInteractorImpl (built as AppModule builds it) against the
 * backend stand-in: its components, and what each component holds, end up in Realm. The application
 * is CarbonApp, whose instance the loading reads its preferences through.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CarbonApp.class)
public class EventLoadingTest {

    private String baseUrl;

    @Before
    public void setUp() throws Exception {
        baseUrl = BackendServer.start(0);
        System.setProperty(CarbonNetworkManager.KEY_BASE_URL, baseUrl);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
        System.clearProperty(CarbonNetworkManager.KEY_BASE_URL);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    private String identityToken(String email, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "auth/v1/accounts:signInWithPassword").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return scanner.next().replaceFirst("(?s).*\"idToken\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        }
    }

    /**
     * Waits for the result while the main looper runs what the chain posts to it (the test runs on it);
     * its clock goes on with the wait, so delayed posts (the reminder step's timer) come due.
     */
    @SuppressWarnings("unchecked")
    private static <T> T await(Single<T> single) throws InterruptedException {
        AtomicReference<Object> outcome = new AtomicReference<>();
        Disposable disposable = single.subscribe(outcome::set, outcome::set);
        long deadline = System.currentTimeMillis() + 30000;
        while (outcome.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            Thread.sleep(5);
        }
        disposable.dispose();
        assertNotNull("no answer in time", outcome.get());
        if (outcome.get() instanceof Throwable) throw new AssertionError(outcome.get());
        return (T) outcome.get();
    }

    /** Ana signed in, and the event interactor built as AppModule builds it. */
    private EventInteractor signedInEventInteractor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RealmInteractorImpl realmInteractor = new RealmInteractorImpl(app);
        SessionManager sessionManager = new SessionManager(realmInteractor);
        Single<CarbonNetworkManager> networkManagerSingle = Single.fromCallable(() -> new CarbonNetworkManager(app)).cache();
        User user = await(new UserInteractorImpl(sessionManager, realmInteractor,
                networkManagerSingle.map(CarbonNetworkManager::getUserService), null, null)
                .login(identityToken("ana@example.com", "harbor-ana-1"), "password"));
        await(sessionManager.setUserAsync(user));

        EventInteractor eventInteractor = new EventInteractorImpl(sessionManager, realmInteractor,
                networkManagerSingle.map(CarbonNetworkManager::getEventService), new RealTimeManager(),
                new CarbonReviewManager(app), null, new AttendeeHolderInteractorImpl(),
                networkManagerSingle.map(CarbonNetworkManager::getAnnouncementGraphQlService));
        return eventInteractor;
    }

    @Test
    public void eventIsLoadedCompletelyIntoRealm() throws Exception {
        EventInteractor eventInteractor = signedInEventInteractor();

        Event event = await(eventInteractor.loadEventCompletely(1L));
        assertEquals("Harbor Tech Summit 2030", event.getName());
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(11, realm.where(Component.class).equalTo("eventId", 1L).count());
            // the agenda's sessions and the exhibitors' items
            assertEquals(6, realm.where(Session.class).equalTo("componentId", 2L).count());
            assertEquals(12, realm.where(Item.class).equalTo("componentId", 5L).count());
            assertEquals("Harbor Tech Summit 2030", realm.where(Event.class).equalTo("id", 1L).findFirst().getName());
        }
    }

    @Test
    public void announcementBadgeInTheRealtimeDatabaseRefetchesItIntoRealm() throws Exception {
        EventInteractor eventInteractor = signedInEventInteractor();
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
