package com.zalviren.carbon.view.event.qanda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Question;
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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

/** Q&A of a session of event 1 through the real EventInteractorImpl against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CarbonApp.class)
public class QAListFragmentPresenterImplTest {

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
    public void questionsLoadAndAnAskedQuestionGoesOnTop() throws Exception {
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
        QAListFragmentView view = (QAListFragmentView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{QAListFragmentView.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    args0.add(args != null && args.length > 0 ? args[args.length - 1] : null);
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                });
        QAListFragmentPresenterImpl presenter = new QAListFragmentPresenterImpl(eventInteractor);
        presenter.attachView(view, new CompositeDisposable());

        // the Q&A of session 1 (agenda component 2) allows anonymous questions and holds one question
        presenter.initQaList(1L, 2L, 1L, null);
        idleUntil(() -> calls.contains("fillItemList") && calls.contains("updateAnonymousViewVisibility"));
        assertEquals(true, args0.get(calls.indexOf("updateAnonymousViewVisibility")));
        List<?> shown = (List<?>) args0.get(calls.indexOf("fillItemList"));
        assertEquals(1, shown.size());
        assertEquals("Will the talk be recorded?", ((Question) shown.get(0)).getContent());

        // a blank question is refused; a real one (asked anonymously) is inserted on top and scrolled to
        assertFalse(presenter.askQuestion("  ", false));
        assertTrue(presenter.askQuestion("Where are the slides?", true));
        idleUntil(() -> calls.contains("scrollToFirstItem") || calls.contains("fillBackMessageInput"));
        int inserted = calls.indexOf("insertItem");
        assertTrue(calls.toString(), inserted >= 0);
        assertEquals("Where are the slides?", ((Question) args0.get(inserted)).getContent());
        assertTrue(((Question) args0.get(inserted)).isAnonymous());
        assertTrue(calls.contains("scrollToFirstItem"));

        // it was asked in the session's Q&A: reloading the list shows it there, newest first
        calls.clear();
        args0.clear();
        presenter.refresh();
        idleUntil(() -> calls.contains("fillItemList"));
        List<String> contents = new ArrayList<>();
        for (Object question : (List<?>) args0.get(calls.indexOf("fillItemList"))) contents.add(((Question) question).getContent());
        assertEquals(java.util.Arrays.asList("Where are the slides?", "Will the talk be recorded?"), contents);
        presenter.detachView(true);
    }
}
