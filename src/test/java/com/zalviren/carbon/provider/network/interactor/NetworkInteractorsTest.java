package com.zalviren.carbon.provider.network.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.drarerex.frame.provider.manager.OfflineErrorManager;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.entity.jsonapi.PaginationHolder;
import com.zalviren.carbon.provider.manager.error.InternalServerErrorManager;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractorImpl;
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
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.realm.Realm;
import retrofit2.HttpException;

/**
 * The interactors against the backend stand-in, through their services, Moshi documents and Realm.
 * The password check is the identity endpoint (what the Firebase Auth sign-in asks); its token goes to
 * UserInteractor.login, whose user (with the API token) becomes the session user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkInteractorsTest {

    private String baseUrl;
    private RealmInteractorImpl realmInteractor;
    private SessionManager sessionManager;
    private Single<CarbonNetworkManager> networkManagerSingle;

    @Before
    public void setUp() throws Exception {
        baseUrl = BackendServer.start(0);
        System.setProperty(CarbonNetworkManager.KEY_BASE_URL, baseUrl);
        Application app = RuntimeEnvironment.getApplication();
        realmInteractor = new RealmInteractorImpl(app);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(Realm::deleteAll);
        }
        sessionManager = new SessionManager(realmInteractor);
        networkManagerSingle = Single.fromCallable(() -> new CarbonNetworkManager(app)).cache();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
        System.clearProperty(CarbonNetworkManager.KEY_BASE_URL);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    /** The identity token for a right password, null (with HTTP 400) for a wrong one. */
    private String identityToken(String email, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "auth/v1/accounts:signInWithPassword").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) {
            assertEquals(400, connection.getResponseCode());
            return null;
        }
        try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return scanner.next().replaceFirst("(?s).*\"idToken\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        }
    }

    private UserInteractor userInteractor() {
        // login/getUser use neither telemetry nor Webex
        return new UserInteractorImpl(sessionManager, realmInteractor, networkManagerSingle.map(CarbonNetworkManager::getUserService),
                null, null);
    }

    private User signIn(String email, String password) throws Exception {
        User user = await(userInteractor().login(identityToken(email, password), "password"));
        return await(sessionManager.setUserAsync(user));
    }

    /** Waits for the result while the main looper runs what the chain posts to it (the test runs on it). */
    private static Object outcome(Single<?> single) throws InterruptedException {
        AtomicReference<Object> outcome = new AtomicReference<>();
        Disposable disposable = single.subscribe(outcome::set, outcome::set);
        long deadline = System.currentTimeMillis() + 20000;
        while (outcome.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        disposable.dispose();
        assertNotNull("no answer in time", outcome.get());
        return outcome.get();
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(Single<T> single) throws InterruptedException {
        Object outcome = outcome(single);
        if (outcome instanceof Throwable) throw new AssertionError(outcome);
        return (T) outcome;
    }

    private static Throwable errorOf(Single<?> single) throws InterruptedException {
        return (Throwable) outcome(single);
    }

    @Test
    public void signInWithRightPasswordGivesTheUserAndWrongPasswordFails() throws Exception {
        User user = signIn("ana@example.com", "harbor-ana-1");
        assertEquals(1L, user.getId());
        assertEquals("ana@example.com", user.getEmail());
        assertNotNull(SessionManager.getInstance().getToken());

        assertNull(identityToken("ana@example.com", "wrong-password"));
        Throwable error = errorOf(userInteractor().login("not-a-token", "password"));
        assertEquals(401, ((HttpException) error).code());
    }

    @Test
    public void httpErrorReachesTheCallerAsPresentersHandleIt() throws Exception {
        signIn("ana@example.com", "harbor-ana-1");
        Throwable error = errorOf(userInteractor().getUser(999L));
        assertTrue(error instanceof HttpException);
        assertEquals(404, ((HttpException) error).code());
        // not offline, not a server error (so the generic retry message), and a gone item counts as handled
        assertFalse(OfflineErrorManager.a(error));
        assertFalse(InternalServerErrorManager.checkIfServerError(error));
        assertTrue(RealTimeManager.isAcceptableError(error));
    }

    @Test
    public void createdWallPostIsStoredAndReadBack() throws Exception {
        signIn("ana@example.com", "harbor-ana-1");
        WallInteractor wallInteractor = new WallInteractorImpl(networkManagerSingle.map(CarbonNetworkManager::getWallService));

        Post created = await(wallInteractor.createPost(1L, 6L, "Lunch at the river stage?", null));
        assertTrue(created.getId() > 3);
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals("Lunch at the river stage?",
                    RealmInteractorImpl.getAndCopyFromRealmById(realm, Post.class, created.getId()).getCaption());
        }
        // the backend answers for the new post: liking it gives it back with its caption
        Post liked = await(wallInteractor.updateLikeStatus(1L, 6L, created.getId(), true));
        assertEquals("Lunch at the river stage?", liked.getCaption());
    }

    @Test
    public void sessionAttendeesArePagedThroughByTheNextLink() throws Exception {
        SessionInteractor sessionInteractor = new SessionInteractorImpl(networkManagerSingle.map(CarbonNetworkManager::getSessionService),
                new AttendeeHolderInteractorImpl());
        String[][] users = {{"ana@example.com", "harbor-ana-1"}, {"bram@example.com", "harbor-bram-2"}, {"chen@example.com", "harbor-chen-3"}};
        for (String[] user : users) {
            signIn(user[0], user[1]);
            await(sessionInteractor.updateJoinStatusJsonApi(1L, 2L, 3L, true, null));
        }

        Set<Long> seen = new HashSet<>();
        PaginationHolder<List<Attendee>> page = await(sessionInteractor.getAttendeeListPage(true,
                "v4/events/1/components/2/sessions/3/attendees?size=2", 1L, 2L, 3L));
        assertEquals(Integer.valueOf(3), page.getMetaJsonApi().getPagination().getTotalCount());
        int pages = 1;
        for (Attendee attendee : page.getPaginatedData()) seen.add(attendee.getId());
        while (page.getLinkJsonApi() != null && page.getLinkJsonApi().getNext() != null) {
            page = await(sessionInteractor.getAttendeeListPage(false, page.getLinkJsonApi().getNext(), 1L, 2L, 3L));
            for (Attendee attendee : page.getPaginatedData()) seen.add(attendee.getId());
            pages++;
        }
        assertEquals(2, pages);
        assertEquals(3, seen.size());
    }
}
