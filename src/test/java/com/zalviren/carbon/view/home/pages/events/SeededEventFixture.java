package com.zalviren.carbon.view.home.pages.events;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.zalviren.carbon.model.entity.EventProgress;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.zalviren.carbon.stub.backend.BackendServer;
import com.drarerex.frame.provider.widget.OnAsyncSetter;

import org.robolectric.RuntimeEnvironment;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.realm.Realm;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The backend stand-in with ana signed in, and the interactors built as AppModule / HomeControllerModule
 * build them, for the event presenters' tests (run them under CarbonApp).
 */
public class SeededEventFixture {

    public final RealmInteractorImpl realmInteractor;
    public final SessionManager sessionManager;
    public final Single<CarbonNetworkManager> networkManagerSingle;
    public final EventInteractor eventInteractor;
    public final SessionInteractor sessionInteractor;
    private final String baseUrl;

    public SeededEventFixture() throws Exception {
        baseUrl = BackendServer.start(0);
        System.setProperty(CarbonNetworkManager.KEY_BASE_URL, baseUrl);
        Application app = RuntimeEnvironment.getApplication();
        realmInteractor = new RealmInteractorImpl(app);
        sessionManager = new SessionManager(realmInteractor);
        networkManagerSingle = Single.fromCallable(() -> new CarbonNetworkManager(app)).cache();
        User user = await(new UserInteractorImpl(sessionManager, realmInteractor,
                networkManagerSingle.map(CarbonNetworkManager::getUserService), null, null)
                .login(identityToken("ana@example.com", "harbor-ana-1"), "password"));
        await(sessionManager.setUserAsync(user));
        AttendeeHolderInteractorImpl attendeeHolderInteractor = new AttendeeHolderInteractorImpl();
        eventInteractor = new EventInteractorImpl(sessionManager, realmInteractor,
                networkManagerSingle.map(CarbonNetworkManager::getEventService), new RealTimeManager(),
                new CarbonReviewManager(app), null, attendeeHolderInteractor,
                networkManagerSingle.map(CarbonNetworkManager::getAnnouncementGraphQlService));
        sessionInteractor = new SessionInteractorImpl(networkManagerSingle.map(CarbonNetworkManager::getSessionService),
                attendeeHolderInteractor);
    }

    public void close() {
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

    @SuppressWarnings("unchecked")
    public static <T> T await(Single<T> single) throws InterruptedException {
        AtomicReference<Object> outcome = new AtomicReference<>();
        Disposable disposable = single.subscribe(outcome::set, outcome::set);
        idleUntil(() -> outcome.get() != null);
        disposable.dispose();
        if (outcome.get() instanceof Throwable) throw new AssertionError(outcome.get());
        return (T) outcome.get();
    }

    /** Runs the main looper (its clock going on with the wait) until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            Thread.sleep(5);
        }
        assertTrue("not reached in time", condition.getAsBoolean());
    }

    /** A view of the given type that records each call (name and arguments) and answers from the given values. */
    @SuppressWarnings("unchecked")
    public static <V> V recordingView(Class<V> type, List<Call> calls, Object... answers) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            synchronized (calls) {
                calls.add(new Call(method.getName(), args));
            }
            for (int i = 0; i + 1 < answers.length; i += 2) {
                if (answers[i].equals(method.getName())) return answers[i + 1];
            }
            if (method.getReturnType() == OnAsyncSetter.class) return new OnAsyncSetter<EventProgress>() {
            };
            if (method.getReturnType() == boolean.class) return false;
            if (method.getReturnType() == int.class) return 0;
            if (method.getReturnType() == long.class) return 0L;
            return null;
        });
    }

    public static List<String> names(List<Call> calls) {
        List<String> names = new ArrayList<>();
        synchronized (calls) {
            for (Call call : calls) names.add(call.name);
        }
        return names;
    }

    public static Call last(List<Call> calls, String name) {
        synchronized (calls) {
            for (int i = calls.size() - 1; i >= 0; i--) {
                if (calls.get(i).name.equals(name)) return calls.get(i);
            }
        }
        return null;
    }

    public static final class Call {
        public final String name;
        public final Object[] args;

        Call(String name, Object[] args) {
            this.name = name;
            this.args = args;
        }

        public Object arg() {
            assertNotNull(args);
            return args[0];
        }
    }
}
