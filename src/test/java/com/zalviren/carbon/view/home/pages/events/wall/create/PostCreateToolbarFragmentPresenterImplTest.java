package com.zalviren.carbon.view.home.pages.events.wall.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.event.InsertPostItemEvent;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractorImpl;
import com.zalviren.carbon.stub.backend.BackendServer;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.view.base.BasePresenterImpl;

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
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Creating a wall post against the backend stand-in: the post the server returns goes to the wall
 * list and the create screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PostCreateToolbarFragmentPresenterImplTest {

    private String baseUrl;
    private RealmInteractorImpl realmInteractor;
    private SessionManager sessionManager;
    private Single<CarbonNetworkManager> networkManagerSingle;
    private final List<Post> insertedPosts = new ArrayList<>();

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
        BasePresenterImpl.getEventBusManager().register(this);
    }

    @After
    public void tearDown() {
        BasePresenterImpl.getEventBusManager().unregister(this);
        BackendServer.stop();
        System.clearProperty(CarbonNetworkManager.KEY_BASE_URL);
    }

    @Subscribe
    public void handleInsertPostItemEvent(InsertPostItemEvent insertPostItemEvent) {
        insertedPosts.add(insertPostItemEvent.getObject());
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

    @Test
    public void createdPostGoesToTheWallAndTheScreenCloses() throws Exception {
        User user = await(new UserInteractorImpl(sessionManager, realmInteractor, networkManagerSingle.map(CarbonNetworkManager::getUserService), null, null)
                .login(identityToken("ana@example.com", "harbor-ana-1"), "password"));
        await(sessionManager.setUserAsync(user));

        List<String> viewCalls = new ArrayList<>();
        PostCreateToolbarView view = (PostCreateToolbarView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PostCreateToolbarView.class}, (proxy, method, args) -> {
                    viewCalls.add(method.getName());
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                });
        PostCreateToolbarFragmentPresenterImpl presenter = new PostCreateToolbarFragmentPresenterImpl(
                new WallInteractorImpl(networkManagerSingle.map(CarbonNetworkManager::getWallService)), null);
        presenter.attachView(view, new CompositeDisposable());

        presenter.createPost(1L, 6L, "Coffee at the north entrance?", null);

        long deadline = System.currentTimeMillis() + 20000;
        while (!viewCalls.contains("onNavigationClick") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(1, insertedPosts.size());
        assertEquals("Coffee at the north entrance?", insertedPosts.get(0).getCaption());
        assertEquals(6L, insertedPosts.get(0).getComponentId());
        assertEquals(true, viewCalls.contains("onNavigationClick"));
    }
}
