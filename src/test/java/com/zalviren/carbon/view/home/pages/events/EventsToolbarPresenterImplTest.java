package com.zalviren.carbon.view.home.pages.events;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * The events page decides from the stored events which lists it shows; the home toolbar fetches
 * them first and then opens the page.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsToolbarPresenterImplTest {

    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private SeededEventFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture(null, null);
    }

    @After
    public void tearDown() {
        fixture.close();
    }

    @Test
    public void eventsPageShowsTheListsOfTheFetchedEventsAndNoDataWithoutThem() throws Exception {
        EventsToolbarPresenterImpl emptyPage = new EventsToolbarPresenterImpl(fixture.eventInteractor, null);
        emptyPage.attachView(recordingView(EventsToolbarView.class, calls), new CompositeDisposable());
        awaitCall(calls, "onNoDataState");
        assertFalse(calls.toString(), described(calls).stream().anyMatch(c -> c.startsWith("setupEventLists")));
        emptyPage.detachView(false);

        calls.clear();
        EventsHomeToolbarPresenterImpl homeToolbar = new EventsHomeToolbarPresenterImpl(fixture.eventInteractor);
        homeToolbar.attachView(recordingView(EventsHomeToolbarView.class, calls), new CompositeDisposable());
        awaitCall(calls, "openEventsFragment");
        assertEquals("onLoadState", described(calls).get(0));
        homeToolbar.detachView(false);

        calls.clear();
        EventsToolbarPresenterImpl page = new EventsToolbarPresenterImpl(fixture.eventInteractor, null);
        page.attachView(recordingView(EventsToolbarView.class, calls), new CompositeDisposable());
        awaitCall(calls, "onContentState");
        // the seeded events are all to come, one of them a community
        assertTrue(calls.toString(), described(calls).contains("setupEventLists(true, false, true)"));
        page.detachView(false);
    }
}
