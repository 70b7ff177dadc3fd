package com.zalviren.carbon.view.home.pages.events.list;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.*;
import static org.junit.Assert.assertEquals;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListView;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/** The home event lists fill their view with the events stored from the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CarbonApp.class)
public class EventListPresentersTest {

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

    @SuppressWarnings("unchecked")
    private List<String> filledNames() {
        return ((List<Event>) last(calls, "fillItemList").arg()).stream().map(Event::getName).collect(Collectors.toList());
    }

    @Test
    public void upcomingListShowsTheFetchedEventsToCome() throws Exception {
        await(fixture.eventInteractor.getEvents());
        UpcomingEventListPresenterImpl presenter = new UpcomingEventListPresenterImpl(fixture.eventInteractor);
        presenter.attachView(recordingView(UpcomingEventListView.class, calls), new CompositeDisposable());
        awaitCall(calls, "fillItemList");
        assertEquals(List.of("Harbor Tech Summit 2030", "Makers Meetup"), filledNames());
        presenter.detachView(false);
    }

    @Test
    public void myListShowsTheEventsTheSignedInUserAttends() throws Exception {
        fixture.signIn("chen@example.com", "harbor-chen-3");
        await(fixture.eventInteractor.getMyEvents());
        MyEventListPresenterImpl presenter = new MyEventListPresenterImpl(fixture.eventInteractor);
        presenter.attachView(recordingView(MyEventListView.class, calls), new CompositeDisposable());
        awaitCall(calls, "fillItemList");
        assertEquals(List.of("Harbor Tech Summit 2030", "Makers Meetup"), filledNames());
        presenter.detachView(false);
    }
}
