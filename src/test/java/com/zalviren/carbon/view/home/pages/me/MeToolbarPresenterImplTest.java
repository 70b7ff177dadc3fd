package com.zalviren.carbon.view.home.pages.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.segment.SegmentManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.account.AccountInteractorImpl;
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
 * The me page, built as MeModule and HomeControllerModule build it, against the backend stand-in:
 * it shows the signed-in user with her accounts, and an edited title is saved to the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CarbonApp.class)
public class MeToolbarPresenterImplTest {

    private String baseUrl;
    private final List<Object[]> calls = new CopyOnWriteArrayList<>();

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

    @SuppressWarnings("unchecked")
    private static <T> T await(Single<T> single) throws InterruptedException {
        AtomicReference<Object> outcome = new AtomicReference<>();
        Disposable disposable = single.subscribe(outcome::set, outcome::set);
        idleUntil(() -> outcome.get() != null);
        disposable.dispose();
        assertNotNull("no answer in time", outcome.get());
        if (outcome.get() instanceof Throwable) throw new AssertionError(outcome.get());
        return (T) outcome.get();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            Thread.sleep(5);
        }
    }

    private Object[] call(String name) {
        for (Object[] call : calls) if (call[0].equals(name)) return call;
        return null;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsSignedInUserWithAccountsAndSavesEditedTitle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RealmInteractorImpl realmInteractor = new RealmInteractorImpl(app);
        SessionManager sessionManager = new SessionManager(realmInteractor);
        Single<CarbonNetworkManager> networkManagerSingle = Single.fromCallable(() -> new CarbonNetworkManager(app)).cache();
        UserInteractorImpl userInteractor = new UserInteractorImpl(sessionManager, realmInteractor,
                networkManagerSingle.map(CarbonNetworkManager::getUserService), new SegmentManager(), null);
        await(sessionManager.setUserAsync(await(userInteractor.login(identityToken("ana@example.com", "harbor-ana-1"), "password"))));

        MeToolbarPresenterImpl presenter = new MeToolbarPresenterImpl(userInteractor,
                new AccountInteractorImpl(sessionManager, realmInteractor, networkManagerSingle.map(CarbonNetworkManager::getAccountService)));
        MeToolbarView view = (MeToolbarView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{MeToolbarView.class},
                (proxy, method, args) -> {
                    Object[] call = new Object[]{method.getName(), args == null || args.length == 0 ? null : args[0]};
                    calls.add(call);
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                });
        presenter.attachView(view, new CompositeDisposable());

        idleUntil(() -> call("fillAccountList") != null);
        User shown = (User) call("fillUser")[1];
        assertEquals("Ana", shown.getFirstName());
        assertEquals("Product Lead", shown.getTitle());
        List<Account> accounts = (List<Account>) call("fillAccountList")[1];
        assertEquals(1, accounts.size());
        assertEquals("https://www.linkedin.com/in/ana-example", accounts.get(0).getDetail());

        calls.clear();
        presenter.updateUser("Ana", "Ferreira", "Head of Product", "Northwind");
        idleUntil(() -> call("showSnackbar") != null);
        assertEquals(R.string.me_profile_saved, call("showSnackbar")[1]);
        assertEquals("Head of Product", ((User) call("fillUser")[1]).getTitle());
        // the backend keeps the new title
        assertEquals("Head of Product", await(userInteractor.getMyself()).getTitle());
        assertTrue(call("showSnackbarError") == null);
        presenter.detachView(false);
    }
}
