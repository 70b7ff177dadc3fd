package com.zalviren.carbon.view.home.pages.connections.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.zalviren.carbon.stub.backend.BackendServer;
import com.zalviren.carbon.R;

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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.realm.Realm;

/**
 * The detail of one of Ana's connections (the seed has Chen), through the real connection
 * interactor against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CarbonApp.class)
public class ConnectionDetailPresenterImplTest {

    private String baseUrl;
    private ConnectionInteractor connectionInteractor;
    private EventInteractor eventInteractor;

    @Before
    public void setUp() throws Exception {
        baseUrl = BackendServer.start(0);
        System.setProperty(CarbonNetworkManager.KEY_BASE_URL, baseUrl);
        Application app = RuntimeEnvironment.getApplication();
        RealmInteractorImpl realmInteractor = new RealmInteractorImpl(app);
        SessionManager sessionManager = new SessionManager(realmInteractor);
        Single<CarbonNetworkManager> networkManagerSingle = Single.fromCallable(() -> new CarbonNetworkManager(app)).cache();
        User user = await(new UserInteractorImpl(sessionManager, realmInteractor,
                networkManagerSingle.map(CarbonNetworkManager::getUserService), null, null)
                .login(identityToken("ana@example.com", "harbor-ana-1"), "password"));
        await(sessionManager.setUserAsync(user));

        RealTimeManager realTimeManager = new RealTimeManager();
        MeetingInteractor meetingInteractor = new MeetingInteractorImpl(networkManagerSingle.map(CarbonNetworkManager::getMeetingService), realTimeManager);
        connectionInteractor = new ConnectionInteractorImpl(networkManagerSingle.map(CarbonNetworkManager::getConnectionService),
                meetingInteractor, realTimeManager);
        eventInteractor = new EventInteractorImpl(sessionManager, realmInteractor,
                networkManagerSingle.map(CarbonNetworkManager::getEventService), realTimeManager,
                new CarbonReviewManager(app), null, new AttendeeHolderInteractorImpl(),
                networkManagerSingle.map(CarbonNetworkManager::getAnnouncementGraphQlService));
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
    public void connectionIsShownAndAnUnknownOneShowsTheRetryError() throws Exception {
        List<Object[]> calls = new CopyOnWriteArrayList<>();
        ConnectionDetailView view = (ConnectionDetailView) Proxy.newProxyInstance(ConnectionDetailView.class.getClassLoader(),
                new Class<?>[]{ConnectionDetailView.class}, (proxy, method, args) -> {
                    calls.add(new Object[]{method.getName(), args == null || args.length == 0 ? null : args[0]});
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                });
        ConnectionDetailPresenterImpl presenter = new ConnectionDetailPresenterImpl(connectionInteractor, eventInteractor);
        presenter.attachView(view, new CompositeDisposable());

        presenter.executeConnection(3L);
        until(() -> last(calls, "setupView") != null);
        Connection connection = (Connection) last(calls, "setupView");
        assertEquals(3L, connection.getId());
        assertEquals("Chen", connection.getUser().getFirstName());
        assertEquals(null, last(calls, "showSnackbarError"));

        // no connection with Ivo
        presenter.executeConnection(9L);
        until(() -> last(calls, "onErrorState") != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_try_again), last(calls, "onErrorState"));
        presenter.detachView(false);
    }

    private static Object last(List<Object[]> calls, String name) {
        Object found = null;
        for (Object[] call : calls) if (call[0].equals(name)) found = call[1];
        return found;
    }
}
