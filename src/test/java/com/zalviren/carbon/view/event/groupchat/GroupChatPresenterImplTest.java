/*
 * Drives the group chat presenter over a seeded event fixture. Setup loads event 1, then builds
 * the presenter from interactors that all share the fixture's network manager Single. Each test
 * attaches a recording view, asks for the chat of a component id and waits for the view calls that
 * follow. tearDown detaches the presenter, closes the fixture and empties the event's Firestore
 * messages collection, so each test starts with an empty chat.
 */
package com.zalviren.carbon.view.event.groupchat;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.await;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.deleteCollection;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.last;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.names;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.firestore.FirebaseFirestore;
import com.zalviren.carbon.model.chatkit.Message;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractorImpl;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoManager;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.segment.SegmentManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture.Call;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The group chat of event 1, opened from its Wall component (6), through the Firestore stand-in: empty at first,
 * a message Ana sends is added to the list with her name. A component that is not stored shows the error state.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatPresenterImplTest {

    private SeededEventFixture fixture;
    private GroupChatPresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        // The event is loaded before any test runs, because both tests look up its components
        // through this same event interactor.
        await(fixture.eventInteractor.loadEventCompletely(1L));
        Single<CarbonNetworkManager> networkManagerSingle = fixture.networkManagerSingle;
        // One RealTimeManager instance is shared by the meeting interactor and the connection
        // interactor below.
        RealTimeManager realTimeManager = new RealTimeManager();
        // This user interactor is used here only as an argument of the Firestore interactor, and
        // its last two constructor arguments are passed as null.
        UserInteractorImpl userInteractor = new UserInteractorImpl(fixture.sessionManager, fixture.realmInteractor,
                networkManagerSingle.map(CarbonNetworkManager::getUserService), null, null);
        presenter = new GroupChatPresenterImpl(fixture.eventInteractor,
                new AttendeeInteractorImpl(networkManagerSingle.map(CarbonNetworkManager::getAttendeeService)),
                new ConnectionInteractorImpl(networkManagerSingle.map(CarbonNetworkManager::getConnectionService),
                        new MeetingInteractorImpl(networkManagerSingle.map(CarbonNetworkManager::getMeetingService), realTimeManager),
                        realTimeManager),
                new FirestoreInteractorImpl(networkManagerSingle, userInteractor, new CryptoManager()),
                new SegmentManager());
    }

    @After
    public void tearDown() {
        presenter.detachView(false);
        fixture.close();
        // the Firestore stand-in is one instance per process
        deleteCollection(FirebaseFirestore.getInstance().collection("group_chats").document("1").collection("messages"));
    }

    @Test
    public void sentMessageIsAddedToTheEventGroupChat() throws Exception {
        List<Call> calls = new CopyOnWriteArrayList<>();
        // Each call the presenter makes on the view is appended to calls. The list is
        // copy-on-write, so the test can read it while results arrive on another thread.
        presenter.attachView(recordingView(GroupChatView.class, calls), new CompositeDisposable());

        presenter.executeGroupChat(6L);

        // Waiting for onContentState and then reading the last fillMessageList checks that the
        // chat began with no messages. The delete in tearDown keeps that true from one test to the
        // next.
        idleUntil(() -> names(calls).contains("onContentState"));
        assertTrue(((List<?>) last(calls, "fillMessageList").arg()).isEmpty());

        // Only the text is passed in, so every other field checked below must come from the
        // presenter and the fixture's session.
        presenter.sendTextMessage("Anyone for lunch at noon?");

        // Both the addition and the adapter refresh must have been seen before the added message
        // is inspected.
        idleUntil(() -> names(calls).contains("addMessage") && names(calls).contains("notifyAdapter"));
        Message sent = (Message) last(calls, "addMessage").arg();
        assertEquals("Anyone for lunch at noon?", sent.getText());
        // Sender id 1 and the user name come from the signed-in user of the fixture's session, not
        // from anything this call supplies.
        assertEquals(1L, sent.getSenderId());
        assertEquals("Ana Ferreira", sent.getUser().getName());
        assertFalse(names(calls).contains("showSnackbarError"));
    }

    @Test
    public void unknownComponentShowsTheErrorState() {
        List<Call> calls = new CopyOnWriteArrayList<>();
        presenter.attachView(recordingView(GroupChatView.class, calls), new CompositeDisposable());

        // 999 names no component of event 1, so the lookup finds nothing.
        presenter.executeGroupChat(999L);

        // There is no idleUntil here, so the error state must already be reported when
        // executeGroupChat returns, and the message list is never filled.
        assertTrue(names(calls).contains("onErrorState"));
        assertFalse(names(calls).contains("fillMessageList"));
    }
}
