/*
 * Builds the live stream detail presenter by hand with a real URI opener and segment manager. It
 * stores one component and one stream directly in the default Realm and records the view's calls
 * through a dynamic proxy. After fetchLiveStream the main looper is idled, so posted work has run
 * before any assertion. Whether an activity was started shows whether the stream opened by itself.
 * An event posted on the shared event bus drives the removal path. tearDown empties the Realm so
 * each test starts with no stored streams.
 */
package com.zalviren.carbon.view.home.pages.events.livestream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.event.UpdateLiveStreamEvent;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.segment.SegmentManager;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.view.base.BasePresenterImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;

/**
 * The live stream detail, built as EventLandingModule builds it: the stored stream is shown, it opens
 * by itself only when none of its tabs is active, and a removed stream closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamDetailToolbarPresenterImplTest {

    /**
     * Each entry holds the view method's name and its first argument, or null when the method had
     * no arguments.
     */
    private final List<Object[]> calls = new CopyOnWriteArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // the app's Realm, as its component makes it (the test may run before any other opened it)
        new RealmInteractorImpl(app);
    }

    @After
    public void tearDown() {
        // deleteAll in one transaction removes every stored object, including the component and
        // stream the helper wrote.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    /**
     * Stores component 40 of event 1 and stream 7 belonging to that component, then returns a
     * presenter that is already attached and has finished its first fetch. chatActive is the only
     * thing that differs between the two tests.
     */
    private LiveStreamDetailToolbarPresenterImpl presenterWithStream(boolean chatActive) {
        Component component = new Component();
        component.setId(40L);
        component.setEventId(1L);
        LiveStream liveStream = new LiveStream();
        liveStream.setId(7L);
        liveStream.setEventId(1L);
        liveStream.setComponentId(40L);
        liveStream.setName("Opening keynote");
        liveStream.setStreamUrl("https://stream.example.org/keynote");
        liveStream.setChatActive(chatActive);
        // copyToRealmOrUpdate writes by primary key, so calling the helper again overwrites the
        // same rows instead of failing on duplicates.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                r.copyToRealmOrUpdate(component);
                r.copyToRealmOrUpdate(liveStream);
            });
        }
        LiveStreamDetailToolbarView view = (LiveStreamDetailToolbarView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LiveStreamDetailToolbarView.class}, (proxy, method, args) -> {
                    calls.add(new Object[]{method.getName(), args == null ? null : args[0]});
                    // A proxy handler that returns null for a primitive return type throws.
                    // Methods returning boolean and int therefore get false and 0, and every other
                    // method gets null.
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                });
        LiveStreamDetailToolbarPresenterImpl presenter = new LiveStreamDetailToolbarPresenterImpl(new OpenUriProvider(app), new SegmentManager());
        presenter.attachView(view, new CompositeDisposable());
        // Asks for stream 7 of event 1, the same ids that were stored above.
        presenter.fetchLiveStream(1L, 7L, true);
        // Running the queued main-looper tasks lets the fetch reach the view before the helper
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
        return presenter;
    }

    /**
     * Returns the first recorded call with that name, not the latest one, or null when none was
     * recorded.
     */
    private Object[] call(String name) {
        for (Object[] call : calls) if (call[0].equals(name)) return call;
        return null;
    }

    @Test
    public void streamWithActiveChatIsShownAndClosesWhenRemoved() {
        LiveStreamDetailToolbarPresenterImpl presenter = presenterWithStream(true);

        assertEquals("Opening keynote", ((LiveStream) call("updateLiveStreamDetail")[1]).getName());
        // the chat tab is active, so the user stays on the tabs
        assertNull(shadowOf(app).getNextStartedActivity());

        // Only the id is set, which matches stream 7, and the update is posted with true as its
        // second argument.
        LiveStream removed = new LiveStream();
        removed.setId(7L);
        BasePresenterImpl.getEventBusManager().post(new UpdateLiveStreamEvent(removed, true));
        // Advancing the looper clock by two seconds also runs work that was posted with a delay of
        // up to that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The toast argument is compared with the string resource id that the view received.
        assertEquals(R.string.amazon_player_has_been_disabled, call("showToast")[1]);
        assertNotNull(call("activityBackPress"));
        presenter.detachView(false);
    }

    @Test
    public void streamWithoutActiveTabsOpensStraightAway() {
        LiveStreamDetailToolbarPresenterImpl presenter = presenterWithStream(false);

        assertEquals("Opening keynote", ((LiveStream) call("updateLiveStreamDetail")[1]).getName());
        // The started activity carries the stream URL as its data, which is how the stream opens
        // when no tab is active.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("https://stream.example.org/keynote", opened.getDataString());
        presenter.detachView(false);
    }
}
