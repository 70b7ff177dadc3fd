package com.zalviren.carbon.view.event.polling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Poll;
import com.zalviren.carbon.model.entity.PollAnswer;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.realm.Realm;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

/** Polls of a session of event 1 through the real EventInteractorImpl against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CarbonApp.class)
public class PollingListFragmentPresenterImplTest {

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

    private static <T> T await(Single<T> single) throws InterruptedException {
        AtomicReference<Object> outcome = new AtomicReference<>();
        Disposable disposable = single.subscribe(outcome::set, outcome::set);
        long deadline = System.currentTimeMillis() + 20000;
        while (outcome.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        disposable.dispose();
        assertNotNull("no answer in time", outcome.get());
        if (outcome.get() instanceof Throwable) throw new AssertionError(outcome.get());
        @SuppressWarnings("unchecked") T result = (T) outcome.get();
        return result;
    }


    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    @Test
    public void votingShowsThePollWithTheVoteCounted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RealmInteractorImpl realmInteractor = new RealmInteractorImpl(app);
        SessionManager sessionManager = new SessionManager(realmInteractor);
        Single<CarbonNetworkManager> networkManagerSingle = Single.fromCallable(() -> new CarbonNetworkManager(app)).cache();
        User user = await(new UserInteractorImpl(sessionManager, realmInteractor, networkManagerSingle.map(CarbonNetworkManager::getUserService), null, null)
                .login(identityToken("ana@example.com", "harbor-ana-1"), "password"));
        await(sessionManager.setUserAsync(user));
        EventInteractorImpl eventInteractor = new EventInteractorImpl(sessionManager, realmInteractor,
                networkManagerSingle.map(CarbonNetworkManager::getEventService), new RealTimeManager(), new CarbonReviewManager(app),
                null, new AttendeeHolderInteractorImpl(), networkManagerSingle.map(CarbonNetworkManager::getAnnouncementGraphQlService));
        List<String> calls = new CopyOnWriteArrayList<>();
        List<Object> args0 = new ArrayList<>();
        PollingListFragmentView view = (PollingListFragmentView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PollingListFragmentView.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    args0.add(args != null && args.length > 0 ? args[0] : null);
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                });
        PollingListFragmentPresenterImpl presenter = new PollingListFragmentPresenterImpl(eventInteractor);
        presenter.attachView(view, new CompositeDisposable());

        presenter.initPollingList(1L, 2L, 1L, null);
        idleUntil(() -> calls.contains("fillItemList"));
        List<?> polls = (List<?>) args0.get(calls.indexOf("fillItemList"));
        assertEquals(1, polls.size());
        Poll poll = (Poll) polls.get(0);
        assertEquals("Which topic next year?", poll.getQuestion());

        presenter.submitAnswer(poll, 2L);
        idleUntil(() -> calls.contains("updateItem"));
        int updated = calls.indexOf("updateItem");
        assertTrue(calls.toString(), updated >= 0);
        Poll voted = (Poll) args0.get(updated);
        assertEquals(Long.valueOf(2L), voted.getSelectedOption());
        List<Long> votes = new ArrayList<>();
        for (PollAnswer option : voted.getOptions()) votes.add(option.getVoteCount());
        assertEquals(Arrays.asList(0L, 1L), votes);
        presenter.detachView(true);
    }
}
