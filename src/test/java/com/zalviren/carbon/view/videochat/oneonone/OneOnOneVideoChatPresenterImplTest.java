package com.zalviren.carbon.view.videochat.oneonone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.chatkit.Message;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractorImpl;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoManager;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractorImpl;
import com.zalviren.carbon.stub.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.realm.Realm;

/**
 * Ana's one-on-one call with Bram: joining it hands the meeting the backend stand-in serves to the
 * grid, and a chat message arriving in the call's Firestore conversation shows the chat badge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CarbonApp.class)
public class OneOnOneVideoChatPresenterImplTest {

    private final List<String> calls = new CopyOnWriteArrayList<>();
    private final List<MeetingSessionConfiguration> grids = new CopyOnWriteArrayList<>();
    private String baseUrl;
    private OneOnOneVideoChatPresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        baseUrl = BackendServer.start(0);
        System.setProperty(CarbonNetworkManager.KEY_BASE_URL, baseUrl);
        Application app = RuntimeEnvironment.getApplication();
        RealmInteractorImpl realmInteractor = new RealmInteractorImpl(app);
        SessionManager sessionManager = new SessionManager(realmInteractor);
        Single<CarbonNetworkManager> networkManagerSingle = Single.fromCallable(() -> new CarbonNetworkManager(app)).cache();
        UserInteractorImpl userInteractor = new UserInteractorImpl(sessionManager, realmInteractor,
                networkManagerSingle.map(CarbonNetworkManager::getUserService), null, null);
        User user = await(userInteractor.login(identityToken("ana@example.com", "harbor-ana-1"), "password"));
        await(sessionManager.setUserAsync(user));
        // as VideoChatModule builds it
        presenter = new OneOnOneVideoChatPresenterImpl(
                new FirestoreInteractorImpl(networkManagerSingle, userInteractor, new CryptoManager()),
                new VideoChatInteractorImpl(networkManagerSingle.map(CarbonNetworkManager::getVideoChatService)));
        presenter.attachView(recordingView(), new CompositeDisposable());
    }

    @After
    public void tearDown() {
        presenter.detachView(false);
        BackendServer.stop();
        System.clearProperty(CarbonNetworkManager.KEY_BASE_URL);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(Realm::deleteAll);
        }
        // the Firestore stand-in is one instance per process
        for (DocumentSnapshot document : messages().get().getResult().getDocuments()) {
            document.getReference().delete();
        }
    }

    private static CollectionReference messages() {
        return FirebaseFirestore.getInstance().collection("conversations").document("ana-bram").collection("messages");
    }

    private OneOnOneVideoChatFragmentView recordingView() {
        return (OneOnOneVideoChatFragmentView) Proxy.newProxyInstance(OneOnOneVideoChatFragmentView.class.getClassLoader(),
                new Class<?>[]{OneOnOneVideoChatFragmentView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getConversationId")) return "ana-bram";
                    if (method.getName().equals("addGridFragment")) grids.add((MeetingSessionConfiguration) args[0]);
                    calls.add(method.getName() + (args != null && args.length == 2 ? "(" + args[0] + ", " + args[1] + ")" : ""));
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                });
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

    @SuppressWarnings("unchecked")
    private static <T> T await(Single<T> single) throws InterruptedException {
        AtomicReference<Object> outcome = new AtomicReference<>();
        Disposable disposable = single.subscribe(outcome::set, outcome::set);
        until(() -> outcome.get() != null);
        disposable.dispose();
        if (outcome.get() instanceof Throwable) throw new AssertionError(outcome.get());
        return (T) outcome.get();
    }

    /** Runs the main looper (its clock going on with the wait) until the condition holds. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    private static void bramWrites(String id, long at) {
        Message message = new Message();
        message.setSenderId(2L);
        message.setMessageText("Can you hear me?");
        message.setCreatedAtMillis(at);
        message.setUpdatedAt(at);
        messages().document(id).set(message);
    }

    @Test
    public void joiningTheCallHandsTheServedMeetingToTheGrid() throws Exception {
        presenter.joinVideoChat(1L);
        until(() -> grids.size() == 1);

        MeetingSessionConfiguration meeting = grids.get(0);
        assertEquals("meeting-1", meeting.getMeetingId());
        assertEquals("ext-1", meeting.getExternalMeetingId());
        assertEquals("join-1", meeting.getCredentials().getJoinToken());
        // the server names no attendee: Ana, the signed-in user, joins
        assertEquals("1", meeting.getCredentials().getAttendeeId());
        assertTrue(calls.toString(), !calls.contains("finishActivity") && !calls.contains("getBaseActivity"));
    }

    @Test
    public void aNewChatMessageShowsTheChatBadgeOnce() throws Exception {
        // written before the call's chat was watched: no badge
        bramWrites("old", ChatHelper.getNowForChat() - 60000L);
        presenter.startBadgeUpdateObservation("chat");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(calls.toString(), calls.stream().noneMatch(c -> c.startsWith("updateButtonBadge")));

        bramWrites("new", ChatHelper.getNowForChat() + 1000L);
        until(() -> calls.contains("updateButtonBadge(chat, true)"));

        // the badge is set once; later messages go unwatched until observation starts again
        bramWrites("newer", ChatHelper.getNowForChat() + 2000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, calls.stream().filter(c -> c.startsWith("updateButtonBadge")).count());
    }
}
