/*
 * Drives the event overview presenter against the seeded data: it loads event 2 and checks the
 * description and pass type it shows, then joins with a wrong code and with the right one. View
 * calls go to a recording proxy backed by calls. The right join is seen only on the shared event
 * bus, where the test registers itself to collect the ids of OpenEventLandingInHomeActivityEvent.
 */
package com.zalviren.carbon.view.home.pages.events.overview;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.awaitCall;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.last;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertEquals;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.event.OpenEventLandingInHomeActivityEvent;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture.Call;
import com.google.common.eventbus.Subscribe;
import com.drarerex.frame.view.base.BasePresenterImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The overview of an event opened from a list shows its description; joining it with a wrong code shows the
 * server's refusal, with the event's code the event's landing opens.
 */
@RunWith(RobolectricTestRunner.class)
public class EventOverviewPresenterImplTest {

    /**
     * Thread-safe lists, since the recording view and the bus subscriber may add to them while the
     * test thread polls.
     */
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private final List<Long> openedLandings = new CopyOnWriteArrayList<>();
    private SeededEventFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        // getEventBusManager is static, so the test registers for each run and unregisters in
        // tearDown to leave no subscriber behind.
        BasePresenterImpl.getEventBusManager().register(this);
    }

    @After
    public void tearDown() {
        BasePresenterImpl.getEventBusManager().unregister(this);
        // Unregistered first, so nothing is delivered to this test while the fixture closes.
        fixture.close();
    }

    /**
     * Guava calls this for each OpenEventLandingInHomeActivityEvent posted on the bus while the
     * test is registered.
     */
    @Subscribe
    public void handleOpenEventLanding(OpenEventLandingInHomeActivityEvent event) {
        openedLandings.add(event.getEventId());
    }

    @Test
    public void overviewShowsTheDescriptionAndJoinsWithTheEventsCode() throws Exception {
        EventOverviewPresenterImpl presenter = new EventOverviewPresenterImpl(fixture.eventInteractor);
        presenter.attachView(recordingView(EventOverviewView.class, calls), new CompositeDisposable());
        presenter.executeEventDetail(2L);
        // The load is asynchronous; awaitCall blocks until showEvent has been recorded.
        awaitCall(calls, "showEvent");
        Event makers = (Event) last(calls, "showEvent").arg();
        assertEquals("An evening for makers.", makers.getDescription().getDescription());
        assertEquals("single", makers.getPassType());

        presenter.joinEvent(makers, "NOPE");
        awaitCall(calls, "showCodeError");
        // The recorded args are compared in order: a title first, then the server's message.
        assertEquals(Arrays.asList("Wrong code", "The event code is not right"), Arrays.asList(last(calls, "showCodeError").args));

        presenter.joinEvent(makers, "MAKERS30");
        // The success shows up on the bus, not on the view, so the test polls openedLandings
        // instead of the calls.
        idleUntil(() -> !openedLandings.isEmpty());
        // Exactly one landing was opened, and it was for event 2.
        assertEquals(List.of(2L), openedLandings);
        presenter.detachView(false);
    }
}
