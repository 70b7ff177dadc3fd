/*
 * Checks the announcement presenter against a seeded event fixture. setUp loads event 1
 * completely, then attaches the presenter to a view that logs its calls into calls, so both tests
 * start from stored event data. The first test requests an announcement list and reads the titles
 * out of the last logged fillItemList call. The second registers the test object on the shared
 * event bus and checks that fetching announcements posts exactly one list update, naming event 1.
 * tearDown detaches the presenter before closing the fixture.
 */
package com.zalviren.carbon.view.home.pages.events.announcements;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.await;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.last;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.names;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertEquals;

import com.drarerex.frame.view.base.BasePresenterImpl;
import com.google.common.eventbus.Subscribe;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.event.UpdateAnnouncementListEvent;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture.Call;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The news component of the loaded event 1 lists its announcements, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementListPresenterImplTest {

    private SeededEventFixture fixture;
    /**
     * Copy-on-write lets the test thread iterate calls in idleUntil while presenter callbacks may
     * still be appending to it.
     */
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private AnnouncementListPresenterImpl presenter;
    private final List<Long> updatedEventIds = new CopyOnWriteArrayList<>();

    @Subscribe
    public void handle(UpdateAnnouncementListEvent event) {
        updatedEventIds.add(event.getEventId());
    }

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        // await blocks until the load finishes, so the presenter built next finds event 1 already
        // stored.
        await(fixture.eventInteractor.loadEventCompletely(1L));
        presenter = new AnnouncementListPresenterImpl(fixture.eventInteractor);
        presenter.attachView(recordingView(AnnouncementListView.class, calls), new CompositeDisposable());
    }

    @After
    public void tearDown() {
        presenter.detachView(false);
        fixture.close();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void newsComponentShowsTheEventsAnnouncementsNewestFirst() throws Exception {
        // The result arrives asynchronously, so nothing is asserted until idleUntil sees a
        // fillItemList call.
        presenter.executeAnnouncementList(4L);

        idleUntil(() -> names(calls).contains("fillItemList"));
        List<String> titles = new ArrayList<>();
        // last picks the most recent fillItemList call, and arg() is its list argument.
        for (Announcement announcement : (List<Announcement>) last(calls, "fillItemList").arg()) {
            titles.add(announcement.getTitle());
        }
        // List equality checks order as well as content, so this fails if the titles are not
        // newest first.
        assertEquals(Arrays.asList("Expo", "Lunch", "Welcome!"), titles);
    }

    @Test
    public void fetchedAnnouncementsRefreshTheListsOfTheirEvent() throws Exception {
        // Registering before the fetch keeps the posted event from being missed; the finally block
        // unregisters so the static bus does not keep delivering to this instance in later tests.
        BasePresenterImpl.getEventBusManager().register(this);
        try {
            await(fixture.eventInteractor.getAnnouncements(1L, 4L));
            idleUntil(() -> !updatedEventIds.isEmpty());
            // Comparing with a one-element list also fails if the update is posted twice or for
            // another event.
            assertEquals(List.of(1L), updatedEventIds);
        } finally {
            BasePresenterImpl.getEventBusManager().unregister(this);
        }
    }
}
