/*
 * Exercises the home activity presenter's handling of an open-chat event for participant 3. The
 * presenter resolves a Firestore conversation with that participant and tells the view to open it,
 * passing the event's reason along. The test reads the conversation back through the same
 * Firestore interactor, then sends a second event for the same participant and compares the ids.
 * tearDown deletes the conversations collection, so no chat is left over for the next test.
 */
package com.zalviren.carbon.view.home;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.*;
import static org.junit.Assert.assertEquals;

import com.google.firebase.firestore.FirebaseFirestore;
import com.zalviren.carbon.model.chatkit.Conversation;
import com.zalviren.carbon.model.event.OpenChatForParticipantIdEvent;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractorImpl;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.segment.SegmentManager;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A connection's chat action opens Ana's one-to-one conversation with them: started the first time,
 * the same one afterwards, with the action as its open reason.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityPresenterImplTest {

    private SeededEventFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
    }

    @After
    public void tearDown() {
        fixture.close();
        // the Firestore stand-in is one instance per process
        deleteCollection(FirebaseFirestore.getInstance().collection("conversations"));
    }

    @Test
    public void aConnectionsChatIsStartedOnceAndOpenedWithTheAction() throws Exception {
        List<Call> calls = new CopyOnWriteArrayList<>();
        // Kept in a local so the test can read the created conversation back through the same
        // interactor after the presenter has used it.
        FirestoreInteractorImpl firestoreInteractor = new FirestoreInteractorImpl(fixture.networkManagerSingle, fixture.userInteractor, new CryptoManager());
        HomeActivityPresenterImpl presenter = new HomeActivityPresenterImpl(fixture.eventInteractor, fixture.userInteractor, firestoreInteractor,
                new CarbonReviewManager(RuntimeEnvironment.getApplication()), fixture.sessionManager, new SegmentManager());
        presenter.attachView(recordingView(HomeActivityView.class, calls), new CompositeDisposable());

        presenter.handleOpenChatForParticipantIdEvent(new OpenChatForParticipantIdEvent(3L, "PROPOSE_MEETING"));
        // openConversation takes the conversation id as its first argument and the open reason as
        // its second.
        idleUntil(() -> last(calls, "openConversation") != null);
        String conversationId = (String) last(calls, "openConversation").arg();
        assertEquals("PROPOSE_MEETING", last(calls, "openConversation").args[1]);
        // Reads the stored conversation back by the id that the view received.
        Conversation conversation = await(firestoreInteractor.getConversation(conversationId));
        // The members are listed as signed-in user 1 first, then participant 3.
        assertEquals(Arrays.asList(1L, 3L), conversation.getMemberIds());

        // This second event is built without a reason, and only the conversation id it opens is
        // checked.
        presenter.handleOpenChatForParticipantIdEvent(new OpenChatForParticipantIdEvent(3L));
        // Counting the calls keeps the first openConversation from satisfying this wait.
        idleUntil(() -> all(calls, "openConversation").size() == 2);
        // The same id means the second event reused the stored conversation instead of creating
        // another.
        assertEquals(conversationId, last(calls, "openConversation").arg());
        presenter.detachView(false);
    }
}
