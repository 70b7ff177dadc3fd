/*
 * Exercises the conversation detail presenter against a conversation document for users 1 and 3,
 * seeded before the view is attached. executeConversationDetail loads it and pushes
 * setConversation, setBlockingAvailable, updateConversationMute and fillParticipantList to the
 * recording view. addParticipantsToConversation must then update the view and the stored document.
 * The Firestore, connection and user interactors all read services from the fixture's network
 * manager single, and the presenter and Firestore interactor share one user interactor. Order
 * matters: the document must exist before attach, and tearDown detaches first, then deletes it,
 * then closes the fixture.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.conversation;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.idleUntil;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.last;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.names;
import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.recordingView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zalviren.carbon.model.chatkit.Conversation;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractorImpl;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoManager;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.segment.SegmentManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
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

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The detail of Ana's chat with Chen (Firestore stand-in): the members are shown, and Bram, once added, joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationDetailPresenterImplTest {

    /**
     * One id for the seeded document, every lookup and the deletion in tearDown.
     */
    private static final String CONVERSATION = "t12b-ana-chen";

    private SeededEventFixture fixture;
    /**
     * A CopyOnWriteArrayList lets idleUntil iterate the recorded calls while the presenter may
     * still be appending to them.
     */
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private ConversationDetailPresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        RealTimeManager realTimeManager = new RealTimeManager();
        // This one user interactor is passed both to the Firestore interactor and to the
        // presenter.
        UserInteractorImpl userInteractor = new UserInteractorImpl(fixture.sessionManager, fixture.realmInteractor,
                fixture.networkManagerSingle.map(CarbonNetworkManager::getUserService), null, null);
        presenter = new ConversationDetailPresenterImpl(
                new FirestoreInteractorImpl(fixture.networkManagerSingle, userInteractor, new CryptoManager()),
                new ConnectionInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getConnectionService),
                        new MeetingInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getMeetingService), realTimeManager),
                        realTimeManager),
                userInteractor, new SegmentManager());
        // Seeds the document with users 1 and 3, Ana and Chen, before attachView, so the presenter
        // finds a two-member chat.
        conversation(CONVERSATION, 1L, 3L);
        presenter.attachView(recordingView(ConversationDetailView.class, calls), new CompositeDisposable());
    }

    @After
    public void tearDown() {
        // Detached before the document is deleted, so the presenter is no longer attached to the
        // view when its data goes away.
        presenter.detachView(false);
        // the Firestore stand-in is one instance per process
        FirebaseFirestore.getInstance().collection("conversations").document(CONVERSATION).delete();
        fixture.close();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void membersAreShownAndAnAddedOneJoinsThem() throws Exception {
        presenter.executeConversationDetail(CONVERSATION);
        // Only fillParticipantList is awaited; the asserts that follow read setConversation,
        // setBlockingAvailable and updateConversationMute, so those must have been recorded by
        // then.
        idleUntil(() -> last(calls, "fillParticipantList") != null);
        Conversation conversation = (Conversation) last(calls, "setConversation").arg();
        assertEquals(CONVERSATION, conversation.getId());
        // With exactly two members, blocking is offered; compare the group case after the add.
        assertEquals(true, last(calls, "setBlockingAvailable").arg());
        assertEquals(false, last(calls, "updateConversationMute").arg());
        // Names come back in member order, Ana then Chen, and firstNames keeps that order.
        assertEquals(List.of("Ana", "Chen"), firstNames((List<Connection>) last(calls, "fillParticipantList").arg()));

        // Ids are passed as strings; "2" is Bram.
        presenter.addParticipantsToConversation(conversation, new String[]{"2"});
        // A two-entry fillParticipantList is already recorded, so waiting for any such call would
        // end at once; the wait is for one of size 3.
        idleUntil(() -> ((List<Connection>) last(calls, "fillParticipantList").arg()).size() == 3);
        assertEquals(List.of("Ana", "Chen", "Bram"), firstNames((List<Connection>) last(calls, "fillParticipantList").arg()));
        // a group now: no blocking
        assertEquals(false, last(calls, "setBlockingAvailable").arg());
        // Reads the stored document back, so the check covers storage and not only what the view
        // was told.
        DocumentSnapshot stored = FirebaseFirestore.getInstance().collection("conversations").document(CONVERSATION).get().getResult();
        // Two seeded ids plus Bram's give three memberIds.
        assertEquals(3, ((List<Object>) stored.get("memberIds")).size());
        // Covers both steps: neither the load nor the add may have shown an error snackbar.
        assertFalse(names(calls).contains("showSnackbarError"));
    }

    /**
     * Maps each connection to its user's first name, keeping list order so the asserts check order
     * as well as content.
     */
    private static List<String> firstNames(List<Connection> connections) {
        List<String> names = new ArrayList<>();
        for (Connection connection : connections) names.add(connection.getUser().getFirstName());
        return names;
    }
}
