/*
 * Checks the what's-up presenter on the seeded fixture. Event 1 is loaded fully and the incoming
 * connection list is fetched, both awaited before the presenter is built, so the feed reads data
 * that is already in place. The presenter is then attached to a proxy view that records every
 * call. After loadFeed(1) the test waits until both the content state and the request count have
 * reached the view, then compares the most recent announcement list and count.
 */
package com.zalviren.carbon.view.home.pages.events.whatsup;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.await;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.last;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.names;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertEquals;

import com.zalviren.carbon.model.entity.Announcement;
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
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** What's up: the event's newest announcements first, and the number of connection requests waiting. */
@RunWith(RobolectricTestRunner.class)
public class WhatsUpPresenterImplTest {

    private SeededEventFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
    }

    @After
    public void tearDown() {
        fixture.close();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void feedShowsNewestAnnouncementsAndWaitingRequests() throws Exception {
        // Blocks until event 1 and its content are loaded, so the announcements in the feed come
        // from the seeded data.
        await(fixture.eventInteractor.loadEventCompletely(1L));
        // One RealTimeManager is shared by the meeting interactor and the connection interactor,
        // so both use the same realtime source.
        RealTimeManager realTimeManager = new RealTimeManager();
        // Every service is mapped from the fixture's single network manager Single, so all
        // requests go to the same backend.
        ConnectionInteractorImpl connectionInteractor = new ConnectionInteractorImpl(
                fixture.networkManagerSingle.map(CarbonNetworkManager::getConnectionService),
                new MeetingInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getMeetingService), realTimeManager),
                realTimeManager);
        // Awaited here so the incoming requests have already been fetched when the presenter asks
        // for their count.
        await(connectionInteractor.getWholeIncomingConnectionList());
        // A CopyOnWriteArrayList lets the view record from any thread while idleUntil reads the
        // list on the test thread.
        List<Call> calls = new CopyOnWriteArrayList<>();
        WhatsUpPresenterImpl presenter = new WhatsUpPresenterImpl(fixture.eventInteractor, connectionInteractor,
                new AttendeeInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getAttendeeService)));
        presenter.attachView(recordingView(WhatsUpView.class, calls), new CompositeDisposable());
        presenter.loadFeed(1L);

        // The list and the count reach the view separately, so the wait ends only when both names
        // have been recorded. Waiting on one alone could read the count before it arrives.
        idleUntil(() -> names(calls).contains("onContentState") && names(calls).contains("showConnectionRequestCount"));
        // Detached once both results are in. The asserts below read only what was already
        // recorded.
        presenter.detachView(false);
        List<String> titles = new ArrayList<>();
        // last() takes the most recent showAnnouncementList call, in case the list was shown more
        // than once. Its single argument is the announcement list, cast back from Object.
        for (Announcement announcement : (List<Announcement>) last(calls, "showAnnouncementList").arg()) {
            titles.add(announcement.getTitle());
        }
        // The order is checked as well as the contents: newest announcement first.
        assertEquals(Arrays.asList("Expo", "Lunch", "Welcome!"), titles);
        // Exactly one incoming connection request is waiting in the seeded data.
        assertEquals(1, last(calls, "showConnectionRequestCount").arg());
    }
}
