package com.zalviren.carbon.view.home.pages.events;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.zalviren.carbon.stub.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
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
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.realm.Realm;

/**
 * Shared setup of the home events presenter tests: the backend stand-in with its seed, the real
 * EventInteractorImpl built as AppModule builds it, and views that record the calls presenters make.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CarbonApp.class)
public abstract class EventsBackendTestBase {

    protected final List<String> calls = new CopyOnWriteArrayList<>();
    protected final Map<String, Object> lastArgument = new ConcurrentHashMap<>();
    protected EventInteractorImpl eventInteractor;
    private SessionManager sessionManager;
    private RealmInteractorImpl realmInteractor;
    private Single<CarbonNetworkManager> networkManagerSingle;
    private String baseUrl;

    @Before
    public void startBackend() throws Exception {
        baseUrl = BackendServer.start(0);
        System.setProperty(CarbonNetworkManager.KEY_BASE_URL, baseUrl);
        Application app = RuntimeEnvironment.getApplication();
        realmInteractor = new RealmInteractorImpl(app);
        sessionManager = new SessionManager(realmInteractor);
        networkManagerSingle = Single.fromCallable(() -> new CarbonNetworkManager(app)).cache();
        eventInteractor = new EventInteractorImpl(sessionManager, realmInteractor,
                networkManagerSingle.map(CarbonNetworkManager::getEventService), new RealTimeManager(),
                new CarbonReviewManager(app), null, new AttendeeHolderInteractorImpl(),
                networkManagerSingle.map(CarbonNetworkManager::getAnnouncementGraphQlService));
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
        System.clearProperty(CarbonNetworkManager.KEY_BASE_URL);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    protected void signIn(String email, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "auth/v1/accounts:signInWithPassword").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        String token;
        try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            token = scanner.next().replaceFirst("(?s).*\"idToken\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        }
        User user = await(new UserInteractorImpl(sessionManager, realmInteractor,
                networkManagerSingle.map(CarbonNetworkManager::getUserService), null, null).login(token, "password"));
        await(sessionManager.setUserAsync(user));
    }

    /** A view that records each call (name and arguments) and answers with empty values. */
    @SuppressWarnings("unchecked")
    protected <V> V recordingView(Class<V> viewClass) {
        return (V) Proxy.newProxyInstance(viewClass.getClassLoader(), new Class<?>[]{viewClass},
                (proxy, method, args) -> {
                    if (args != null && args.length == 1 && args[0] != null) lastArgument.put(method.getName(), args[0]);
                    calls.add(method.getName() + (args == null ? "" : Arrays.stream(args).map(String::valueOf)
                            .collect(Collectors.joining(", ", "(", ")"))));
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? false : type == int.class ? 0 : type == long.class ? 0L
                            : type == ArrayList.class ? new ArrayList<>() : null;
                });
    }

    /** Runs the main looper until a call starting with prefix was recorded. */
    protected void awaitCall(String prefix) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            synchronized (calls) {
                for (String call : calls) {
                    if (call.startsWith(prefix)) return;
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            Thread.sleep(5);
        }
        throw new AssertionError("no " + prefix + " in " + calls);
    }

    @SuppressWarnings("unchecked")
    protected static <T> T await(Single<T> single) throws InterruptedException {
        AtomicReference<Object> outcome = new AtomicReference<>();
        Disposable disposable = single.subscribe(outcome::set, outcome::set);
        long deadline = System.currentTimeMillis() + 20000;
        while (outcome.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            Thread.sleep(5);
        }
        disposable.dispose();
        assertNotNull("no answer in time", outcome.get());
        if (outcome.get() instanceof Throwable) throw new AssertionError(outcome.get());
        return (T) outcome.get();
    }
}
