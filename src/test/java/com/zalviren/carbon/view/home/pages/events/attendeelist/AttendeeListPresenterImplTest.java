/*
 * Checks the attendee list presenter. setUp loads event 1, then wires the presenter from the event
 * interactor plus attendee and connection interactors, each mapped from the fixture's network
 * manager single to one service. The view answers getWholeItemList with an empty list. The first
 * test reads the first page, loads the next one and then adds a connection, which it verifies
 * through ConnectionHelper. The second test uses a component id that is not stored and checks the
 * view calls that follow.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.await;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.last;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.names;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture.Call;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The attendee component of the loaded event 1 lists the event's attendees page by page (the second page too); ana connects with one
 * of them (the request is sent and the rows redrawn); a component not stored leaves the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendeeListPresenterImplTest {

    private SeededEventFixture fixture;
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private AttendeeListPresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        await(fixture.eventInteractor.loadEventCompletely(1L));
        // One RealTimeManager instance is handed to both the meeting and the connection
        // interactor, so they share it.
        RealTimeManager realTimeManager = new RealTimeManager();
        presenter = new AttendeeListPresenterImpl(fixture.eventInteractor,
                new AttendeeInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getAttendeeService)),
                new ConnectionInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getConnectionService),
                        new MeetingInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getMeetingService),
                                realTimeManager), realTimeManager));
        // The trailing pair makes the view return an empty, mutable ArrayList for getWholeItemList
        // instead of a default.
        presenter.attachView(recordingView(AttendeeListView.class, calls, "getWholeItemList", new ArrayList<Attendee>()),
                new CompositeDisposable());
    }

    @After
    public void tearDown() {
        presenter.detachView(false);
        fixture.close();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void attendeeComponentShowsTheEventsAttendeesAndAnaConnectsWithOne() throws Exception {
        // The presenter answers asynchronously; the wait below blocks until the first page reaches
        // fillItemList.
        presenter.executeAttendeeList(1L, 3L);

        idleUntil(() -> names(calls).contains("fillItemList"));
        List<String> firstNames = new ArrayList<>();
        User emil = null;
        for (Attendee attendee : (List<Attendee>) last(calls, "fillItemList").arg()) {
            firstNames.add(attendee.getUser().getFirstName());
            if (attendee.getUser().getId() == 5) emil = attendee.getUser();
        }
        // the first page of the backend's 10, out of all 12
        assertEquals(10, firstNames.size());
        assertTrue(firstNames.contains("Bram"));
        assertEquals(12L, last(calls, "setTotalItemCount").arg());
        assertFalse(names(calls).contains("onNoDataState"));

        // the next page, from the backend's next link appended to the attendee path
        calls.clear();
        // The clear above matters: without it, the wait that follows would return at once on the
        // first page's fillItemList.
        presenter.loadMore();
        idleUntil(() -> names(calls).contains("fillItemList"));
        assertEquals(2, ((List<Attendee>) last(calls, "fillItemList").arg()).size());

        // emil was taken from the first page, so the connection targets user 5.
        presenter.addConnection(emil);

        // The test waits for notifyAdapter before reading the stored connection, so the lookup
        // sees the state after the request.
        idleUntil(() -> names(calls).contains("notifyAdapter"));
        Connection connection = ConnectionHelper.getConnectionByUserId(5L);
        // Pending together with isSourceMyself means the request is stored as outgoing from the
        // current user and not yet answered.
        assertTrue(connection.isPending() && connection.isSourceMyself());
    }

    @Test
    public void componentNotStoredShowsNoDataAndLeaves() {
        // There is no wait, so for an unknown component these view calls must happen
        // synchronously.
        presenter.executeAttendeeList(1L, 999L);

        // The sublist starts at the first onNoDataState, so earlier calls are ignored. The three
        // calls must then follow in this order with nothing after them; if onNoDataState is
        // missing, indexOf gives -1 and subList throws.
        assertEquals(List.of("onNoDataState", "showToast", "onBackPressed"),
                names(calls).subList(names(calls).indexOf("onNoDataState"), names(calls).size()));
    }
}
