/*
 * Covers the two presenters of a connection's meeting page. The list presenter is built without
 * arguments and takes a user id in execute. The detail presenter takes the meeting interactor and
 * a meeting id. The test first proposes three meetings through the meeting interactor, two to user
 * 3 out of start order and one to user 2. It then expects the list for user 3 sorted by start
 * time, and the detail for one of them to carry its name, location and duration. setUp writes
 * event 1 as inside before any proposal.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.await;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.last;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertEquals;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractorImpl;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailPresenterImpl;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailView;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListPresenterImpl;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListView;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture.Call;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The meetings page of a connection's detail: the meetings Ana proposed to Chen are listed, one opens in detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingPresentersTest {

    private SeededEventFixture fixture;
    private MeetingInteractorImpl meetingInteractor;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        // A RealTimeManager of its own, not the fixture's; nothing else in this test uses it.
        meetingInteractor = new MeetingInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getMeetingService),
                new RealTimeManager());
        // Ana is inside the summit (event 1), where meetings are proposed
        Event summit = new Event();
        summit.setId(1L);
        summit.setInside(true);
        try (Realm realm = Realm.getDefaultInstance()) {
            // copyToRealmOrUpdate inside a transaction; the try block closes the Realm instance
            // afterwards.
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(summit));
        }
    }

    @After
    public void tearDown() {
        fixture.close();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void meetingsWithChenAreListedAndOneOpensInDetail() throws Exception {
        // Proposed first but starting later: 1900007200 is 7200 seconds, two hours, after Early
        // coffee's 1900000000, so a list in proposal order would fail the order checks.
        await(meetingInteractor.proposeMeeting(3L, "ana-chen", "Late review", 1900007200L, 15L, "Hall B", "Europe/Lisbon")
                .toSingleDefault(true));
        await(meetingInteractor.proposeMeeting(3L, "ana-chen", "Early coffee", 1900000000L, 30L, "Booth 4", "Europe/Lisbon")
                .toSingleDefault(true));
        // with Bram, not shown on Chen's page
        await(meetingInteractor.proposeMeeting(2L, "ana-bram", "Lunch", 1900003600L, 60L, "Deck", "Europe/Lisbon")
                .toSingleDefault(true));

        List<Call> listCalls = new CopyOnWriteArrayList<>();
        MeetingListPresenterImpl listPresenter = new MeetingListPresenterImpl();
        listPresenter.attachView(recordingView(MeetingListView.class, listCalls), new CompositeDisposable());
        // execute(3L) lists only meetings with user 3, so Lunch with user 2 is left out and two
        // remain.
        listPresenter.execute(3L);
        idleUntil(() -> last(listCalls, "fillMeetingList") != null);
        // The list presenter gets no interactor in its constructor, yet must see the meetings
        // proposed above.
        List<Meeting> meetings = (List<Meeting>) last(listCalls, "fillMeetingList").arg();
        // earliest first
        assertEquals(2, meetings.size());
        // Early coffee starts at 1900000000, before Late review's 1900007200, so it comes first.
        assertEquals("Early coffee", meetings.get(0).getName());
        assertEquals("Late review", meetings.get(1).getName());
        // Detached before the detail presenter is attached; each presenter writes to its own call
        // list.
        listPresenter.detachView(false);

        List<Call> detailCalls = new CopyOnWriteArrayList<>();
        MeetingDetailPresenterImpl detailPresenter = new MeetingDetailPresenterImpl(meetingInteractor);
        detailPresenter.attachView(recordingView(MeetingDetailView.class, detailCalls), new CompositeDisposable());
        // The id comes from the listed meeting, so the detail lookup uses the id as it was stored.
        detailPresenter.execute(meetings.get(1).getId());
        idleUntil(() -> last(detailCalls, "fillMeeting") != null);
        Meeting meeting = (Meeting) last(detailCalls, "fillMeeting").arg();
        assertEquals("Late review", meeting.getName());
        assertEquals("Hall B", meeting.getLocation());
        // Duration stays in minutes as proposed: 15, not converted to milliseconds.
        assertEquals(15L, meeting.getDuration());
        detailPresenter.detachView(false);
    }
}
