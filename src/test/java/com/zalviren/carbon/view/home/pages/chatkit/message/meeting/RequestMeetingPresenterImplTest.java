/*
 * Tests the meeting request presenter reached from a chat: the prefilled form, the proposal sent
 * to the backend, the copy kept in Realm, and the error state for an unknown user. setUp first
 * loads Ana's accepted connections so Chen is stored locally. It then writes event 1, marked
 * inside, into Realm, and only after that builds and attaches the presenter. The presenter gets a
 * Firestore interactor and the same meeting interactor the connection interactor uses. The request
 * is found afterwards by scanning the backend store's meeting records for the conversation id.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.meeting;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.await;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.last;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.names;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractorImpl;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoManager;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.zalviren.carbon.stub.backend.BackendServer;
import com.zalviren.carbon.stub.backend.BackendStore;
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
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Ana proposes a meeting to Chen from their chat: the form is prefilled, the request reaches the backend with
 * the conversation and is kept locally; an unknown user gives the error state.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestMeetingPresenterImplTest {

    private SeededEventFixture fixture;
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private RequestMeetingPresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        RealTimeManager realTimeManager = new RealTimeManager();
        // Shared by the connection interactor built below and by the presenter.
        MeetingInteractorImpl meetingInteractor = new MeetingInteractorImpl(
                fixture.networkManagerSingle.map(CarbonNetworkManager::getMeetingService), realTimeManager);
        // Only the Firestore interactor uses this user interactor.
        UserInteractorImpl userInteractor = new UserInteractorImpl(fixture.sessionManager, fixture.realmInteractor,
                fixture.networkManagerSingle.map(CarbonNetworkManager::getUserService), null, null);
        // Chen is stored as Ana's connection
        await(new ConnectionInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getConnectionService),
                meetingInteractor, realTimeManager).getWholeAcceptedConnectionList(false));
        // Ana is inside the summit (event 1), where the meeting takes place
        Event summit = new Event();
        summit.setId(1L);
        // The inside flag set here, together with id 1, is what the asserts below expect as the
        // request's event_id.
        summit.setInside(true);
        // try-with-resources closes the Realm instance; copyToRealmOrUpdate replaces any event 1
        // already stored.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(summit));
        }
        presenter = new RequestMeetingPresenterImpl(
                new FirestoreInteractorImpl(fixture.networkManagerSingle, userInteractor, new CryptoManager()), meetingInteractor);
        presenter.attachView(recordingView(RequestMeetingView.class, calls), new CompositeDisposable());
    }

    @After
    public void tearDown() {
        presenter.detachView(false);
        fixture.close();
    }

    @Test
    public void meetingIsProposedIntoTheConversationAndAnUnknownUserShowsTheError() throws Exception {
        // setupView is asserted with no wait in between, so this call must record it before
        // returning.
        presenter.executeProposeMeeting(3L, "ana-chen");
        Call setup = last(calls, "setupView");
        assertNotNull(setup);
        // The title is prefilled from both first names, the user's and the chosen connection's.
        assertEquals("Ana / Chen meeting", setup.args[0]);
        // 15 * 60 * 1000 = 900000 ms, a fifteen-minute value in milliseconds.
        assertEquals(15 * 60 * 1000L, setup.args[2]);

        // start in seconds, duration in minutes
        presenter.proposeMeeting(3L, "ana-chen", "Ana / Chen meeting", 1900000000L, 30L, "Booth 4", "Europe/Lisbon");
        // onNavigationClick is the recorded sign that the proposal finished and the page moves on.
        idleUntil(() -> names(calls).contains("onNavigationClick"));
        assertFalse(names(calls).contains("showSnackbarError"));
        // Stays null unless some stored meeting matches the conversation id, which the assert
        // below catches.
        Map<String, Object> sent = null;
        // the meeting request, in the summit, for the chat it was proposed from
        for (Map<String, Object> m : BackendServer.store().list("meeting", Map.of())) {
            // BackendStore.attrs gives the record's attributes; if several match, the last one
            // scanned wins.
            if ("ana-chen".equals(BackendStore.attrs(m).get("conversation_id"))) sent = BackendStore.attrs(m);
        }
        assertNotNull(sent);
        assertEquals(1L, ((Number) sent.get("event_id")).longValue());
        assertEquals(3L, ((Number) sent.get("receiver_id")).longValue());
        // end_time is start plus duration: 1900000000 + 30 × 60 = 1900001800 seconds.
        assertEquals(1900001800L, ((Number) sent.get("end_time")).longValue());
        try (Realm realm = Realm.getDefaultInstance()) {
            // The local copy is looked up by targetId, the receiver's id 3.
            Meeting stored = realm.where(Meeting.class).equalTo("targetId", 3L).findFirst();
            assertNotNull(stored);
            assertEquals("Booth 4", stored.getLocation());
        }

        // nobody with id 99
        presenter.executeProposeMeeting(99L, "ana-x");
        // The last recorded call is read straight away, so the error state for id 99 is reported
        // without waiting.
        assertEquals("onErrorState", names(calls).get(names(calls).size() - 1));
    }
}
