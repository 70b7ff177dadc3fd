package com.zalviren.carbon.view.home.pages.events.list;

import static org.junit.Assert.assertEquals;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.view.home.pages.events.EventsBackendTestBase;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.list.my.MyEventListView;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListView;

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
}
