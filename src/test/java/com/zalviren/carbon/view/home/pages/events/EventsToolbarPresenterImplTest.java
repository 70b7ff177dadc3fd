/*
 * Checks in three steps, on a fixture with nobody signed in, that the events page picks its lists
 * from the stored events. First, with an empty Realm, the page reports onNoDataState and never
 * calls setupEventLists. Next, the home toolbar presenter fetches the events and featured events,
 * starting with onLoadState and ending with openEventsFragment. Last, a fresh events page reaches
 * onContentState with all three setupEventLists flags true. The steps share one recorded call list
 * that is cleared between them, so each assertion sees only its own presenter's calls.
 */
package com.zalviren.carbon.view.home.pages.events;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.zalviren.carbon.model.realm.RealmFeaturedEvents;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;

/**
 * The events page decides from the stored events which lists it shows; the home toolbar fetches
 * them and the featured events first and then opens the page.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsToolbarPresenterImplTest {

    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private SeededEventFixture fixture;

    @Before
    public void setUp() throws Exception {
        // A null e-mail skips sign-in, so no session user is stored.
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
        // The whole call log is the failure message, so an unexpected sequence is visible when the
        // check fails.
        assertFalse(calls.toString(), described(calls).stream().anyMatch(c -> c.startsWith("setupEventLists")));
        emptyPage.detachView(false);

        calls.clear();
        EventsHomeToolbarPresenterImpl homeToolbar = new EventsHomeToolbarPresenterImpl(fixture.eventInteractor);
        homeToolbar.attachView(recordingView(EventsHomeToolbarView.class, calls), new CompositeDisposable());
        awaitCall(calls, "openEventsFragment");
        // Index 0 means onLoadState must be the very first call the home toolbar makes.
        assertEquals("onLoadState", described(calls).get(0));
        homeToolbar.detachView(false);
        // the featured list reads the featured events the home toolbar stored
        try (Realm realm = Realm.getDefaultInstance()) {
            // Reads Realm directly to confirm the featured events were stored. findFirst gives
            // null when nothing is stored, and then this line throws.
            assertEquals("Harbor Tech Summit 2030", realm.where(RealmFeaturedEvents.class).findFirst().getEvents().get(0).getName());
        }

        calls.clear();
        EventsToolbarPresenterImpl page = new EventsToolbarPresenterImpl(fixture.eventInteractor, null);
        page.attachView(recordingView(EventsToolbarView.class, calls), new CompositeDisposable());
        awaitCall(calls, "onContentState");
        // the seeded events: to come and past, one of them a community
        assertTrue(calls.toString(), described(calls).contains("setupEventLists(true, true, true)"));
        page.detachView(false);
    }
}
