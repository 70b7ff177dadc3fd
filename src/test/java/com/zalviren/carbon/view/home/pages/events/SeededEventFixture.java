/*
 * Builds the interactors for presenter tests on top of a local BackendServer and an emptied
 * default Realm, optionally signing a seeded user in first through the server's password endpoint,
 * and close undoes all of this. The network manager is created lazily on the first subscription
 * and then cached, and by that time the base-URL system property has already been set. It also
 * holds helpers shared by the tests: await and awaitError turn a Single into its value or error by
 * pumping the Robolectric main looper through idleUntil, recordingView makes a dynamic-proxy view
 * that logs every call as a Call, and names, described, awaitCall, all, first and last read that
 * log while holding a lock on the list.
 */
package com.zalviren.carbon.view.home.pages.events;

import static org.junit.Assert.assertEquals;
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
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * The backend stand-in with ana (or another seeded user, or nobody) signed in on an empty Realm, and the
 * interactors built as AppModule / HomeControllerModule build them, for the presenters' tests.
 */
public class SeededEventFixture {

    public final RealmInteractorImpl realmInteractor;
    public final SessionManager sessionManager;
    /**
     * Because of cache(), every interactor shares one CarbonNetworkManager and maps it to its own
     * service.
     */
    public final Single<CarbonNetworkManager> networkManagerSingle;
    public final EventInteractor eventInteractor;
    public final SessionInteractor sessionInteractor;
    /** Without telemetry and Webex, which login/getUser don't use. */
    public final UserInteractorImpl userInteractor;
    public final RealTimeManager realTimeManager;
    /**
     * identityToken appends the path directly to this value, so it is expected to end with a
     * slash.
     */
    private final String baseUrl;

    public SeededEventFixture() throws Exception {
        this("ana@example.com", "harbor-ana-1");
    }

    /** With the given seeded user signed in, or nobody for a null e-mail. */
    public SeededEventFixture(String email, String password) throws Exception {
        // Starts the server and publishes its base URL as a system property before anything
        // subscribes to the network manager.
        baseUrl = BackendServer.start(0);
        System.setProperty(CarbonNetworkManager.KEY_BASE_URL, baseUrl);
        Application app = RuntimeEnvironment.getApplication();
        realmInteractor = new RealmInteractorImpl(app);
        // Wipes the default Realm before the session manager and interactors use it, so no user or
        // events carry over from an earlier test.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(Realm::deleteAll);
        }
        sessionManager = new SessionManager(realmInteractor);
        networkManagerSingle = Single.fromCallable(() -> new CarbonNetworkManager(app)).cache();
        userInteractor = new UserInteractorImpl(sessionManager, realmInteractor,
                networkManagerSingle.map(CarbonNetworkManager::getUserService), null, null);
        if (email != null) signIn(email, password);
        AttendeeHolderInteractorImpl attendeeHolderInteractor = new AttendeeHolderInteractorImpl();
        realTimeManager = new RealTimeManager();
        eventInteractor = new EventInteractorImpl(sessionManager, realmInteractor,
                networkManagerSingle.map(CarbonNetworkManager::getEventService), realTimeManager,
                new CarbonReviewManager(app), null, attendeeHolderInteractor,
                networkManagerSingle.map(CarbonNetworkManager::getAnnouncementGraphQlService));
        sessionInteractor = new SessionInteractorImpl(networkManagerSingle.map(CarbonNetworkManager::getSessionService),
                attendeeHolderInteractor);
    }

    /**
     * Stops the server, removes the base-URL property and wipes Realm again, so the next fixture
     * starts from the same empty state.
     */
    public void close() {
        BackendServer.stop();
        System.clearProperty(CarbonNetworkManager.KEY_BASE_URL);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    /** Signs the seeded user in (as the welcome flow does) and gives the session user. */
    public User signIn(String email, String password) throws Exception {
        // Logs in with a token from the password endpoint, then stores the user as the session
        // user. If either Single fails, await throws an AssertionError.
        User user = await(userInteractor.login(identityToken(email, password), "password"));
        return await(sessionManager.setUserAsync(user));
    }

    /** The identity token for a right password, null (with HTTP 400) for a wrong one. */
    public String identityToken(String email, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "auth/v1/accounts:signInWithPassword").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // Any answer other than 200 must be exactly 400, or the assertion fails instead of
        // returning null.
        if (connection.getResponseCode() != 200) {
            assertEquals(400, connection.getResponseCode());
            return null;
        }
        try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            // The "\A" delimiter reads the whole body as one token. The (?s) regex keeps only the
            // idToken value, so {"idToken":"xyz","x":1} gives xyz. A body without idToken does not
            // match and comes back whole.
            return scanner.next().replaceFirst("(?s).*\"idToken\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        }
    }

    /** A chat of these users in the Firestore stand-in (one instance per process: delete what a test writes). */
    public static void conversation(String id, Long... memberIds) {
        // The member ids go in as a mutable list. The write returned by set is not waited for.
        Map<String, Object> data = new HashMap<>();
        data.put("memberIds", new ArrayList<>(Arrays.asList(memberIds)));
        FirebaseFirestore.getInstance().collection("conversations").document(id).set(data);
    }

    /**
     * Deletes each document in the collection one at a time, without waiting for the delete tasks.
     */
    public static void deleteCollection(CollectionReference collection) {
        for (DocumentSnapshot document : collection.get().getResult().getDocuments()) {
            document.getReference().delete();
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T await(Single<T> single) throws InterruptedException {
        // A failed Single becomes an AssertionError that carries the error as its cause, so the
        // test fails at this call.
        Object outcome = outcome(single);
        if (outcome instanceof Throwable) throw new AssertionError(outcome);
        return (T) outcome;
    }

    /** The error the single ends with. */
    public static Throwable awaitError(Single<?> single) throws InterruptedException {
        Object outcome = outcome(single);
        // Fails with the value in the message if the Single succeeded instead of failing.
        assertTrue("no error but " + outcome, outcome instanceof Throwable);
        return (Throwable) outcome;
    }

    /**
     * Both the success and error callbacks store into the same reference. RxJava 3 never emits a
     * null value, so a non-null entry means the Single has finished, and a Throwable marks an
     * error. The subscription is disposed once a result has arrived.
     */
    private static Object outcome(Single<?> single) throws InterruptedException {
        AtomicReference<Object> outcome = new AtomicReference<>();
        Disposable disposable = single.subscribe(outcome::set, outcome::set);
        idleUntil(() -> outcome.get() != null);
        disposable.dispose();
        return outcome.get();
    }

    /** Runs the main looper (its clock going on with the wait) until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 20 seconds of wall-clock time. Each round moves the main looper's clock
        // 5 ms ahead and also sleeps 5 ms, so work on other threads can progress. The condition is
        // checked once more at the end, and if it is still false the test fails with "not reached
        // in time".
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
        // Answers are name/value pairs, so "getComponentId", 2L makes getComponentId return 2L.
        // The first matching pair wins, and an odd trailing entry is ignored because the loop
        // needs i + 1 < length. Other methods get an empty OnAsyncSetter, a new ArrayList, false,
        // 0 or 0L according to their return type, and null for any other type.
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Appends while holding the list's lock, the same lock the query helpers take while
            // they iterate.
            synchronized (calls) {
                calls.add(new Call(method.getName(), args));
            }
            for (int i = 0; i + 1 < answers.length; i += 2) {
                if (answers[i].equals(method.getName())) return answers[i + 1];
            }
            if (method.getReturnType() == OnAsyncSetter.class) return new OnAsyncSetter<EventProgress>() {
            };
            if (method.getReturnType() == ArrayList.class) return new ArrayList<>();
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

    /** Each call as name(arguments), or the bare name for a call without arguments. */
    public static List<String> described(List<Call> calls) {
        List<String> described = new ArrayList<>();
        synchronized (calls) {
            for (Call call : calls) described.add(call.toString());
        }
        return described;
    }

    /** Runs the main looper until a call described as starting with prefix was recorded, and gives the last one. */
    public static Call awaitCall(List<Call> calls, String prefix) throws InterruptedException {
        idleUntil(() -> described(calls).stream().anyMatch(call -> call.startsWith(prefix)));
        // Cuts the prefix at its first "(" to get the bare name, so "setupEventLists(true" looks
        // up "setupEventLists". The result is the latest call with that name, which may not be the
        // call whose description matched.
        return last(calls, prefix.replaceFirst("\\(.*", ""));
    }

    public static List<Call> all(List<Call> calls, String name) {
        List<Call> found = new ArrayList<>();
        synchronized (calls) {
            for (Call call : calls) {
                if (call.name.equals(name)) found.add(call);
            }
        }
        return found;
    }

    public static Call first(List<Call> calls, String name) {
        List<Call> found = all(calls, name);
        // Gives null when no call has that name.
        return found.isEmpty() ? null : found.get(0);
    }

    public static Call last(List<Call> calls, String name) {
        synchronized (calls) {
            // Scans from the end, so the most recent call with the name is returned.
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

        /**
         * The proxy passes null args for a method without parameters, so this asserts there are
         * arguments before returning the first one.
         */
        public Object arg() {
            assertNotNull(args);
            return args[0];
        }

        @Override
        public String toString() {
            // A call without arguments prints as its bare name. Otherwise it prints as name(a, b)
            // through String.valueOf, so a null argument appears as "null".
            return name + (args == null ? "" : Arrays.stream(args).map(String::valueOf).collect(Collectors.joining(", ", "(", ")")));
        }
    }
}
