package com.zalviren.carbon.view.home.pages.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * The events page decides from the stored events which lists it shows; the home toolbar fetches
 * them first and then opens the page.
 */
public class EventsToolbarPresenterImplTest extends EventsBackendTestBase {

    @Test
    public void eventsPageShowsTheListsOfTheFetchedEventsAndNoDataWithoutThem() throws Exception {
        EventsToolbarPresenterImpl emptyPage = new EventsToolbarPresenterImpl(eventInteractor, null);
        emptyPage.attachView(recordingView(EventsToolbarView.class), new CompositeDisposable());
        awaitCall("onNoDataState");
        assertFalse(calls.toString(), calls.stream().anyMatch(c -> c.startsWith("setupEventLists")));
        emptyPage.detachView(false);

        calls.clear();
        EventsHomeToolbarPresenterImpl homeToolbar = new EventsHomeToolbarPresenterImpl(eventInteractor);
        homeToolbar.attachView(recordingView(EventsHomeToolbarView.class), new CompositeDisposable());
        awaitCall("openEventsFragment");
        assertEquals("onLoadState", calls.get(0));
        homeToolbar.detachView(false);

        calls.clear();
        EventsToolbarPresenterImpl page = new EventsToolbarPresenterImpl(eventInteractor, null);
        page.attachView(recordingView(EventsToolbarView.class), new CompositeDisposable());
        awaitCall("onContentState");
        // the seeded events are all to come, one of them a community
        assertTrue(calls.toString(), calls.contains("setupEventLists(true, false, true)"));
        page.detachView(false);
    }
}
