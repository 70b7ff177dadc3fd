/*
 * Seeds shake entries under the realtime database's shake node, signs user 1 in through
 * SessionManager, and starts LocationPresenterImpl at a given location. The view proxy records
 * each call with its first two arguments and the calling thread. After a short main-looper idle,
 * the test checks the nearby list, the flag passed with it, and the title. It then writes another
 * shake from a separate thread and checks that the longer list arrives on the main thread.
 * tearDown clears the shake node and every Realm object, because this test builds its own session
 * rather than using the shared fixture.
 */
package com.zalviren.carbon.view.home.pages.shake.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.os.Looper;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.base.ShakerResultItem;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.interactor.shake.ShakeInteractorImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Map;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;

/**
 * The shake location screen, built as ShakeModule and HomeControllerModule build it, on the realtime
 * database stand-in: the users who shook at the same time nearby are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationPresenterImplTest {

    /**
     * Each entry is {method name, first argument, second argument, calling thread}, with null
     * wherever the call had fewer arguments.
     */
    private final List<Object[]> calls = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() {
        // Removes every shake entry so this test's shakes cannot show up in a later test.
        new RealTimeManager().getDatabaseReference().child("shake").removeValue();
        try (Realm realm = Realm.getDefaultInstance()) {
            // Deletes all Realm objects, including the user stored by setUserAsync.
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    /**
     * Writes one shake under shake/<userId>, so a second write for the same user replaces the
     * first. The timestamp is the current time in epoch seconds, from milliseconds divided by
     * 1000.
     */
    private static void shakeOf(long userId, String firstName, double latitude, double longitude) {
        Map<String, Object> shake = new HashMap<>();
        shake.put("user_id", userId);
        shake.put("first_name", firstName);
        shake.put("last_name", "Example");
        shake.put("latitude", latitude);
        shake.put("longitude", longitude);
        shake.put("timestamp", System.currentTimeMillis() / 1000);
        new RealTimeManager().getDatabaseReference().child("shake").child(String.valueOf(userId)).setValue(shake);
    }

    /**
     * Returns the newest recorded call with that name, or null if there is none. The loop keeps
     * overwriting found, so the last match wins.
     */
    private Object[] lastCall(String name) {
        Object[] found = null;
        for (Object[] call : calls) if (call[0].equals(name)) found = call;
        return found;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listsPeopleWhoShookNearby() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        User me = new User();
        me.setId(1L);
        me.setFirstName("Ana");
        me.setLastName("Ferreira");
        SessionManager sessionManager = new SessionManager(new RealmInteractorImpl(app));
        // blockingGet waits until the user is stored, so the session already holds user 1 when the
        // presenter starts.
        sessionManager.setUserAsync(me).blockingGet();

        // Bram shook a few metres away, Chen in another city
        shakeOf(2L, "Bram", 52.3702, 4.8952);
        shakeOf(3L, "Chen", 51.9244, 4.4777);

        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).get();
        LocationView view = (LocationView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{LocationView.class},
                (proxy, method, args) -> {
                    // getBaseActivity is answered without being recorded, so calls holds only the
                    // presenter's output to the view.
                    if (method.getName().equals("getBaseActivity")) return activity;
                    calls.add(new Object[]{method.getName(), args == null ? null : args[0], args == null || args.length < 2 ? null : args[1], Thread.currentThread()});
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                });
        // The new RealTimeManager reaches the same shake node that shakeOf writes to.
        LocationPresenterImpl presenter = new LocationPresenterImpl(new ShakeInteractorImpl(null, new RealTimeManager()));
        // Kept in a local so the end of the test can dispose it.
        CompositeDisposable disposables = new CompositeDisposable();
        presenter.attachView(view, disposables);

        Location location = new Location("test");
        // Against this point, the first seeded shake is about 26 m away (0.0002° of latitude is
        // about 22 m, and 0.0002° of longitude at 52° is about 14 m). The second is about 57 km
        // away.
        location.setLatitude(52.3700);
        location.setLongitude(4.8950);
        presenter.start(location);
        // Robolectric runs main-looper work only when the test idles it. Idling 10 ms lets pending
        // results reach the view before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));

        Object[] stream = lastCall("updateStream");
        assertNotNull(stream);
        List<String> names = new ArrayList<>();
        // stream[1] is updateStream's first argument, the list. Each item is cast to ShakeUser to
        // read its user's first name.
        for (ShakerResultItem item : (List<ShakerResultItem>) stream[1]) {
            names.add(((ShakeInteractorImpl.ShakeUser) item).getUser().getFirstName());
        }
        // Only the nearby entry is listed. The one about 57 km away is left out.
        assertEquals(List.of("Bram"), names);
        // stream[2] is updateStream's second argument, expected to be false here.
        assertEquals(false, stream[2]);
        // The title is set from R.string.shook, read through the application so the resource text
        // matches.
        assertEquals(app.getString(R.string.shook), lastCall("updateTitle")[1]);

        // a shake written on another thread reaches the list on the main thread
        Thread writer = new Thread(() -> shakeOf(4L, "Dana", 52.3704, 4.8954));
        writer.start();
        // join makes the write finish before the main looper is idled, so the new entry is there
        // to be delivered.
        writer.join();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        stream = lastCall("updateStream");
        // Two nearby entries now: the earlier one plus the new one, about 54 m from the start
        // point.
        assertEquals(2, ((List<ShakerResultItem>) stream[1]).size());
        // stream[3] is the thread that called the view. It must be the main looper's thread even
        // though the write came from another thread.
        assertEquals(Looper.getMainLooper().getThread(), stream[3]);

        // the screen releases its subscriptions as it closes (BaseFragment.onDestroy), so no late result reaches it
        disposables.dispose();
        // Disposing first means nothing still subscribed can reach the view after it is detached.
        presenter.detachView(false);
    }
}
