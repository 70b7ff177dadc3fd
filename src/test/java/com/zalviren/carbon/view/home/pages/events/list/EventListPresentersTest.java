package com.zalviren.carbon.view.home.pages.events.list;

import static org.junit.Assert.assertEquals;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.view.home.pages.events.EventsBackendTestBase;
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
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/** The home event lists fill their view with the events stored from the backend. */
public class EventListPresentersTest extends EventsBackendTestBase {

    @SuppressWarnings("unchecked")
    private List<String> filledNames() {
        return ((List<Event>) lastArgument.get("fillItemList")).stream().map(Event::getName).collect(Collectors.toList());
    }

    @Test
    public void upcomingListShowsTheFetchedEventsToCome() throws Exception {
        await(eventInteractor.getEvents());
        UpcomingEventListPresenterImpl presenter = new UpcomingEventListPresenterImpl(eventInteractor);
        presenter.attachView(recordingView(UpcomingEventListView.class), new CompositeDisposable());
        awaitCall("fillItemList");
        assertEquals(List.of("Harbor Tech Summit 2030", "Makers Meetup"), filledNames());
        presenter.detachView(false);
    }

    @Test
    public void myListShowsTheEventsTheSignedInUserAttends() throws Exception {
        signIn("chen@example.com", "harbor-chen-3");
        await(eventInteractor.getMyEvents());
        MyEventListPresenterImpl presenter = new MyEventListPresenterImpl(eventInteractor);
        presenter.attachView(recordingView(MyEventListView.class), new CompositeDisposable());
        awaitCall("fillItemList");
        assertEquals(List.of("Harbor Tech Summit 2030", "Makers Meetup"), filledNames());
        presenter.detachView(false);
    }

    @Test
    public void featuredListShowsTheFeaturedEvents() throws Exception {
        await(eventInteractor.getFeaturedEvents());
        FeaturedEventListPresenterImpl presenter = new FeaturedEventListPresenterImpl(eventInteractor);
        presenter.attachView(recordingView(FeaturedEventListView.class), new CompositeDisposable());
        awaitCall("fillItemList");
        assertEquals(List.of("Harbor Tech Summit 2030"), filledNames());
        presenter.detachView(false);
    }

    @Test
    public void communityListShowsTheCommunities() throws Exception {
        await(eventInteractor.getEvents());
        CommunityListPresenterImpl presenter = new CommunityListPresenterImpl(eventInteractor);
        presenter.attachView(recordingView(CommunityListView.class), new CompositeDisposable());
        awaitCall("fillItemList");
        assertEquals(List.of("Open Source Community"), filledNames());
        presenter.detachView(false);
    }

    @Test
    public void pastListShowsTheEventsThatHaveEnded() throws Exception {
        await(eventInteractor.getEvents());
        // 2030-06-30: the summit (ended 2030-06-04) is past, the meetup (2030-07-02) and the community are not
        DateTimeUtils.setCurrentMillisFixed(1909008000000L);
        try {
            PastEventListPresenterImpl presenter = new PastEventListPresenterImpl(eventInteractor);
            presenter.attachView(recordingView(PastEventListView.class), new CompositeDisposable());
            awaitCall("fillItemList");
            assertEquals(List.of("Harbor Tech Summit 2030"), filledNames());
            presenter.detachView(false);
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
        }
    }
}
