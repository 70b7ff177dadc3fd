package com.zalviren.carbon.view.home.pages.chatkit.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.chatkit.Message;
import com.zalviren.carbon.model.entity.User;
import com.google.gson.Gson;
import com.zalviren.carbon.provider.manager.firebase.storage.FirebaseStorageInteractorImpl;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractorImpl;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoManager;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.segment.SegmentManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractorImpl;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.realm.Realm;

/**
 * The messages of Ana's chat with Bram from the Firestore stand-in: the stored ones fill the list,
 * one Ana sends is added to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CarbonApp.class)
public class MessageListToolbarPresenterImplTest {

    private String baseUrl;
    private Single<CarbonNetworkManager> networkManagerSingle;
    private FirestoreInteractor firestoreInteractor;
    private MessageListToolbarPresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        baseUrl = BackendServer.start(0);
        System.setProperty(CarbonNetworkManager.KEY_BASE_URL, baseUrl);
        Application app = RuntimeEnvironment.getApplication();
        RealmInteractorImpl realmInteractor = new RealmInteractorImpl(app);
        SessionManager sessionManager = new SessionManager(realmInteractor);
        networkManagerSingle = Single.fromCallable(() -> new CarbonNetworkManager(app)).cache();
        UserInteractorImpl userInteractor = new UserInteractorImpl(sessionManager, realmInteractor,
                networkManagerSingle.map(CarbonNetworkManager::getUserService), null, null);
        User user = await(userInteractor.login(identityToken("ana@example.com", "harbor-ana-1"), "password"));
        await(sessionManager.setUserAsync(user));
        firestoreInteractor = new FirestoreInteractorImpl(networkManagerSingle, userInteractor, new CryptoManager());
        RealTimeManager realTimeManager = new RealTimeManager();
        SegmentManager telemetry = new SegmentManager();
        presenter = new MessageListToolbarPresenterImpl(firestoreInteractor, new FirebaseStorageInteractorImpl(),
                new MeetingInteractorImpl(networkManagerSingle.map(CarbonNetworkManager::getMeetingService), realTimeManager),
                new VideoChatInteractorImpl(networkManagerSingle.map(CarbonNetworkManager::getVideoChatService)),
                new UploadInteractorImpl((CarbonApp) app, new Gson(), networkManagerSingle.map(CarbonNetworkManager::getUploadService), telemetry));

        // Ana (1) and Bram (2) chat; Bram and Chen (3) have a chat of their own
        conversation("ana-bram", 1L, 2L);
        conversation("bram-chen", 2L, 3L);
    }

    private static void conversation(String id, Long... memberIds) {
        Map<String, Object> data = new HashMap<>();
        data.put("memberIds", new ArrayList<>(Arrays.asList(memberIds)));
        FirebaseFirestore.getInstance().collection("conversations").document(id).set(data);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
        System.clearProperty(CarbonNetworkManager.KEY_BASE_URL);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(Realm::deleteAll);
        }
        // the Firestore stand-in is one instance per process
        deleteCollection(FirebaseFirestore.getInstance().collection("conversations").document("ana-bram").collection("messages"));
        deleteCollection(FirebaseFirestore.getInstance().collection("conversations"));
    }

    private static void deleteCollection(CollectionReference collection) {
        for (DocumentSnapshot document : collection.get().getResult().getDocuments()) {
            document.getReference().delete();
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

    @Test
    @SuppressWarnings("unchecked")
    public void storedMessagesFillTheListAndASentOneIsAdded() throws Exception {
        // Bram wrote first, before Ana opened the chat
        Message fromBram = new Message();
        fromBram.setSenderId(2L);
        fromBram.setMessageText("Coffee at the expo?");
        fromBram.setUpdatedAt(1000L);
        FirebaseFirestore.getInstance().collection("conversations").document("ana-bram").collection("messages")
                .document("m1").set(fromBram);

        List<List<Message>> filled = new ArrayList<>();
        List<Message> added = new ArrayList<>();
        List<String> calls = new CopyOnWriteArrayList<>();
        MessageListToolbarView view = (MessageListToolbarView) Proxy.newProxyInstance(MessageListToolbarView.class.getClassLoader(),
                new Class<?>[]{MessageListToolbarView.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    if (method.getName().equals("fillMessageList")) filled.add(new ArrayList<>((List<Message>) args[0]));
                    if (method.getName().equals("addMessage")) added.add((Message) args[0]);
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                });
        presenter.attachView(view, new CompositeDisposable());
        presenter.executeMessageList("ana-bram", 0L);
        until(() -> calls.contains("onContentState"));
        assertEquals(1, filled.size());
        assertEquals(1, filled.get(0).size());
        assertEquals("Coffee at the expo?", filled.get(0).get(0).getMessageText());
        assertEquals(2L, filled.get(0).get(0).getChatUser().getPrimaryId());

        presenter.sendTextMessage("ana-bram", "Yes, at ten");
        until(() -> added.size() == 1);
        Message sent = added.get(0);
        assertEquals("Yes, at ten", sent.getMessageText());
        assertEquals("Ana Ferreira", sent.getChatUser().getUserName());
        // unread by Bram only
        assertEquals(Arrays.asList(2L), sent.getNotReadIds());
        assertTrue(!calls.contains("showSnackbarError"));
        presenter.detachView(false);
    }
}
