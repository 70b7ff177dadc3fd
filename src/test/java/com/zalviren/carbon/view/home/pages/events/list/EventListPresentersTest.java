/*
 * Covers the five home event lists. Each test first awaits the interactor call that fetches and
 * stores the events, then attaches the list presenter. Attaching alone makes the presenter fill
 * its view, and awaitCall waits for fillItemList. The names in the last filled list are compared
 * in order, so both the presenter's ordering and its filtering count. One test swaps the
 * interactor for a proxy whose upcoming list fails. The past list runs under a fixed Joda clock
 * that a finally block resets.
 */
package com.zalviren.carbon.view.home.pages.events.list;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.*;
import static org.junit.Assert.assertEquals;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.list.community.CommunityListView;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.list.featured.FeaturedEventListView;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListView;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListView;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListView;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

/** The home event lists fill their view with the events stored from the backend. */
@RunWith(RobolectricTestRunner.class)
public class EventListPresentersTest {

    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private SeededEventFixture fixture;

    @Before
    public void setUp() throws Exception {
        // Both fixture arguments are null here, unlike the other test classes, which use the
        // no-argument constructor.
        fixture = new SeededEventFixture(null, null);
    }

    @After
    public void tearDown() {
        fixture.close();
    }

    @SuppressWarnings("unchecked")
    private List<String> filledNames() {
        return ((List<Event>) last(calls, "fillItemList").arg()).stream().map(Event::getName).collect(Collectors.toList());
    }

    @Test
    public void upcomingListShowsTheFetchedEventsToCome() throws Exception {
        // Fetching stores the backend events, and the presenter attached below reads them from
        // there.
        await(fixture.eventInteractor.getEvents());
        UpcomingEventListPresenterImpl presenter = new UpcomingEventListPresenterImpl(fixture.eventInteractor);
        presenter.attachView(recordingView(UpcomingEventListView.class, calls), new CompositeDisposable());
        // No execute call is made, because attaching the view is what starts the load.
        awaitCall(calls, "fillItemList");
        assertEquals(List.of("Harbor Tech Summit 2030", "Makers Meetup"), filledNames());
        presenter.detachView(false);
    }

    @Test
    public void aListThatFailsToLoadEndsEmpty() throws Exception {
        // A dynamic proxy implements EventInteractor by forwarding every method to the fixture's
        // interactor, except getCurrentAndUpcomingEventList, which returns a Single that fails
        // with an IOException. Only the list that the upcoming presenter reads fails; every other
        // method behaves normally.
        EventInteractor failing = (EventInteractor) Proxy.newProxyInstance(EventInteractor.class.getClassLoader(),
                new Class<?>[]{EventInteractor.class}, (proxy, method, args) ->
                        method.getName().equals("getCurrentAndUpcomingEventList") ? Single.error(new IOException("offline"))
                                : method.invoke(fixture.eventInteractor, args));
        UpcomingEventListPresenterImpl presenter = new UpcomingEventListPresenterImpl(failing);
        presenter.attachView(recordingView(UpcomingEventListView.class, calls), new CompositeDisposable());
        // Even after the failure, the presenter still calls fillItemList, with an empty list
        // rather than making no call at all.
        awaitCall(calls, "fillItemList");
        assertEquals(List.of(), filledNames());
        presenter.detachView(false);
    }

    @Test
    public void myListShowsTheEventsTheSignedInUserAttends() throws Exception {
        // My events depend on who is signed in, so sign-in comes before the fetch; another account
        // would give a different list.
        fixture.signIn("chen@example.com", "harbor-chen-3");
        await(fixture.eventInteractor.getMyEvents());
        MyEventListPresenterImpl presenter = new MyEventListPresenterImpl(fixture.eventInteractor);
        presenter.attachView(recordingView(MyEventListView.class, calls), new CompositeDisposable());
        awaitCall(calls, "fillItemList");
        assertEquals(List.of("Harbor Tech Summit 2030", "Makers Meetup"), filledNames());
        presenter.detachView(false);
    }

    @Test
    public void featuredListShowsTheFeaturedEvents() throws Exception {
        // Featured events come from their own fetch, and only one of the seeded events is expected
        // among them.
        await(fixture.eventInteractor.getFeaturedEvents());
        FeaturedEventListPresenterImpl presenter = new FeaturedEventListPresenterImpl(fixture.eventInteractor);
        presenter.attachView(recordingView(FeaturedEventListView.class, calls), new CompositeDisposable());
        awaitCall(calls, "fillItemList");
        assertEquals(List.of("Harbor Tech Summit 2030"), filledNames());
        presenter.detachView(false);
    }

    @Test
    public void communityListShowsTheCommunities() throws Exception {
        // The community list is filled from the same stored events as the upcoming list yet shows
        // only the community, so the presenter filters what it reads.
        await(fixture.eventInteractor.getEvents());
        CommunityListPresenterImpl presenter = new CommunityListPresenterImpl(fixture.eventInteractor);
        presenter.attachView(recordingView(CommunityListView.class, calls), new CompositeDisposable());
        awaitCall(calls, "fillItemList");
        assertEquals(List.of("Open Source Community"), filledNames());
        presenter.detachView(false);
    }

    @Test
    public void pastListShowsTheEventsThatHaveEnded() throws Exception {
        await(fixture.eventInteractor.getEvents());
        // 2030-06-30: the summits (ended 2030-06-04 and 2025-06-04) are past, the meetup (2030-07-02) and the community are not
        DateTimeUtils.setCurrentMillisFixed(1909008000000L);
        try {
            PastEventListPresenterImpl presenter = new PastEventListPresenterImpl(fixture.eventInteractor);
            presenter.attachView(recordingView(PastEventListView.class, calls), new CompositeDisposable());
            awaitCall(calls, "fillItemList");
            // The two summits count as past, and nothing else does. The list is compared in order,
            // so the presenter's ordering is checked as well.
            assertEquals(List.of("Harbor Tech Summit 2030", "Harbor Tech Summit 2025"), filledNames());
            presenter.detachView(false);
        } finally {
            // Restoring the system clock in finally stops the fixed time from leaking into other
            // tests, even when an assertion fails.
            DateTimeUtils.setCurrentMillisSystem();
        }
    }
}
