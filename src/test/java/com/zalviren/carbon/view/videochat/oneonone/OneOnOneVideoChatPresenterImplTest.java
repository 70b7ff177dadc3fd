/*
 * Runs the one-on-one video chat presenter against the fixture's seeded network and Firestore. The
 * presenter is attached to a view from recordingView, and the tests read the view's recorded calls
 * from the calls list. setUp builds the Firestore and video-chat interactors over the fixture's
 * network manager. One test polls the main looper until addGridFragment arrives and checks the
 * meeting configuration passed to it. The other writes messages into the conversation's messages
 * collection and counts the chat badge updates. tearDown detaches, closes the fixture and empties
 * that collection, so a later test starts with no messages.
 */
package com.zalviren.carbon.view.videochat.oneonone;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zalviren.carbon.model.chatkit.Message;
import com.zalviren.carbon.provider.helper.ChatHelper;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractorImpl;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Ana's one-on-one call with Bram: joining it hands the meeting the backend stand-in serves to the
 * grid, and a chat message arriving in the call's Firestore conversation shows the chat badge.
 */
@RunWith(RobolectricTestRunner.class)
public class OneOnOneVideoChatPresenterImplTest {

    /**
     * A copy-on-write list, so the test thread can read the recorded calls while callbacks append
     * to them.
     */
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private SeededEventFixture fixture;
    private OneOnOneVideoChatPresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        // as VideoChatModule builds it
        presenter = new OneOnOneVideoChatPresenterImpl(
                new FirestoreInteractorImpl(fixture.networkManagerSingle, fixture.userInteractor, new CryptoManager()),
                new VideoChatInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getVideoChatService)));
        // The conversation id given here, "ana-bram", is the same document that messages() reads
        // from and bramWrites writes into.
        presenter.attachView(recordingView(OneOnOneVideoChatFragmentView.class, calls, "getConversationId", "ana-bram"), new CompositeDisposable());
    }

    @After
    public void tearDown() {
        presenter.detachView(false);
        fixture.close();
        // the Firestore stand-in is one instance per process
        deleteCollection(messages());
    }

    private static CollectionReference messages() {
        return FirebaseFirestore.getInstance().collection("conversations").document("ana-bram").collection("messages");
    }

    /**
     * Writes a message from user 2 with both timestamps set to at. The badge test picks at
     * relative to ChatHelper.getNowForChat(), which puts the message before or after observation
     * starts.
     */
    private static void bramWrites(String id, long at) {
        Message message = new Message();
        message.setSenderId(2L);
        message.setMessageText("Can you hear me?");
        message.setCreatedAtSeconds(at);
        message.setUpdatedAt(at);
        messages().document(id).set(message);
    }

    @Test
    public void joiningTheCallHandsTheServedMeetingToTheGrid() throws Exception {
        presenter.joinVideoChat(1L);
        // The join finishes asynchronously, so the test polls the looper until exactly one grid
        // call has been recorded.
        idleUntil(() -> all(calls, "addGridFragment").size() == 1);

        MeetingSessionConfiguration meeting = (MeetingSessionConfiguration) first(calls, "addGridFragment").arg();
        assertEquals("meeting-1", meeting.getMeetingId());
        assertEquals("ext-1", meeting.getExternalMeetingId());
        assertEquals("join-1", meeting.getCredentials().getJoinToken());
        // the server names no attendee: Ana, the signed-in user, joins
        assertEquals("1", meeting.getCredentials().getAttendeeId());
        // On this path the presenter may neither finish the activity nor ask for the base
        // activity. The failure message lists every recorded call.
        assertTrue(calls.toString(), !names(calls).contains("finishActivity") && !names(calls).contains("getBaseActivity"));
    }

    @Test
    public void aNewChatMessageShowsTheChatBadgeOnce() throws Exception {
        // written before the call's chat was watched: no badge
        bramWrites("old", ChatHelper.getNowForChat() - 60000L);
        presenter.startBadgeUpdateObservation("chat");
        // Idles for a fixed 100 ms instead of polling, because this assertion checks that nothing
        // arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(calls.toString(), names(calls).stream().noneMatch(c -> c.startsWith("updateButtonBadge")));

        bramWrites("new", ChatHelper.getNowForChat() + 1000L);
        // Dated one second after now, this message is newer than the start of observation, unlike
        // the message dated a minute earlier.
        idleUntil(() -> described(calls).contains("updateButtonBadge(chat, true)"));

        // the badge is set once; later messages go unwatched until observation starts again
        bramWrites("newer", ChatHelper.getNowForChat() + 2000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Counting the calls, rather than checking that the list contains one, catches a second
        // update triggered by the newer message.
        assertEquals(1, all(calls, "updateButtonBadge").size());
    }
}
