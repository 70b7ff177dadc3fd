/*
 * Runs the message list presenter against the seeded fixture, with Firestore, storage, meeting,
 * video chat and upload interactors that share the fixture's network manager Single. Setup writes
 * one conversation between users 1 and 2 and one that user 1 is not in. Tests write messages
 * straight into Firestore or trigger them through the meeting and video chat interactors, then
 * watch the view calls the presenter makes. Most tests use the fixture's recordingView and
 * idleUntil. The first builds its own proxy so it can copy lists as they arrive. tearDown removes
 * the messages subcollection before the conversations.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.model.chatkit.Message;
import com.zalviren.carbon.provider.helper.FirestoreHelper;
import com.zalviren.carbon.provider.manager.firebase.storage.FirebaseStorageInteractorImpl;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractorImpl;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoManager;
import com.zalviren.carbon.provider.manager.segment.SegmentManager;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractorImpl;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * The messages of Ana's chat with Bram from the Firestore stand-in: the stored ones fill the list,
 * one Ana sends is added to it; a meeting proposed to Bram comes in as a request, and his answer
 * marks it answered and adds the answer; a chat opened for a video chat starts one.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageListToolbarPresenterImplTest {

    private SeededEventFixture fixture;
    private FirestoreInteractor firestoreInteractor;
    /**
     * Kept as a field so a test can propose a meeting directly, outside the presenter, and watch
     * it arrive in the chat.
     */
    private MeetingInteractorImpl meetingInteractor;
    /**
     * Kept as a field so a test can fetch a video chat's configuration by the id the presenter
     * opened.
     */
    private VideoChatInteractorImpl videoChatInteractor;
    private MessageListToolbarPresenterImpl presenter;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        firestoreInteractor = new FirestoreInteractorImpl(fixture.networkManagerSingle, fixture.userInteractor, new CryptoManager());
        SegmentManager telemetry = new SegmentManager();
        videoChatInteractor = new VideoChatInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getVideoChatService));
        // The meeting interactor uses the fixture's own RealTimeManager.
        meetingInteractor = new MeetingInteractorImpl(fixture.networkManagerSingle.map(CarbonNetworkManager::getMeetingService), fixture.realTimeManager);
        presenter = new MessageListToolbarPresenterImpl(firestoreInteractor, new FirebaseStorageInteractorImpl(), meetingInteractor,
                videoChatInteractor,
                new UploadInteractorImpl((CarbonApp) RuntimeEnvironment.getApplication(), new Gson(), fixture.networkManagerSingle.map(CarbonNetworkManager::getUploadService), telemetry));

        // Ana (1) and Bram (2) chat; Bram and Chen (3) have a chat of their own
        conversation("ana-bram", 1L, 2L);
        conversation("bram-chen", 2L, 3L);
    }

    @After
    public void tearDown() {
        fixture.close();
        // the Firestore stand-in is one instance per process
        deleteCollection(FirebaseFirestore.getInstance().collection("conversations").document("ana-bram").collection("messages"));
        deleteCollection(FirebaseFirestore.getInstance().collection("conversations"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void storedMessagesFillTheListAndASentOneIsAdded() throws Exception {
        // Bram wrote first, before Ana opened the chat
        Message fromBram = new Message();
        fromBram.setSenderId(2L);
        fromBram.setMessageText("Coffee at the expo?");
        fromBram.setUpdatedAt(1000L);
        // The write is not awaited, and the presenter's read comes after it on the same Firestore
        // instance.
        FirebaseFirestore.getInstance().collection("conversations").document("ana-bram").collection("messages")
                .document("m1").set(fromBram);

        List<List<Message>> filled = new ArrayList<>();
        List<Message> added = new ArrayList<>();
        List<String> calls = new CopyOnWriteArrayList<>();
        // A hand-made proxy replaces recordingView here. It copies the list passed to
        // fillMessageList at call time, so later changes the presenter makes to that list do not
        // alter what is checked.
        MessageListToolbarView view = (MessageListToolbarView) Proxy.newProxyInstance(MessageListToolbarView.class.getClassLoader(),
                new Class<?>[]{MessageListToolbarView.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    if (method.getName().equals("fillMessageList")) filled.add(new ArrayList<>((List<Message>) args[0]));
                    if (method.getName().equals("addMessage")) added.add((Message) args[0]);
                    // Boolean and int methods need non-null defaults, because a proxy returning
                    // null for them throws on unboxing.
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                });
        presenter.attachView(view, new CompositeDisposable());
        // The second argument is 0 here. In the ordering test it is 800, which drops the message
        // created at 500.
        presenter.executeMessageList("ana-bram", 0L);
        // onContentState ends the first load, and exactly one fill is expected by then.
        idleUntil(() -> calls.contains("onContentState"));
        assertEquals(1, filled.size());
        assertEquals(1, filled.get(0).size());
        assertEquals("Coffee at the expo?", filled.get(0).get(0).getMessageText());
        // The stored message set only a sender id, yet the listed message carries a chat user with
        // that id 2.
        assertEquals(2L, filled.get(0).get(0).getChatUser().getPrimaryId());

        presenter.sendTextMessage("ana-bram", "Yes, at ten");
        idleUntil(() -> added.size() == 1);
        Message sent = added.get(0);
        assertEquals("Yes, at ten", sent.getMessageText());
        // The name is not passed to sendTextMessage, so it comes from the signed-in user.
        assertEquals("Ana Ferreira", sent.getChatUser().getUserName());
        // unread by Bram only
        assertEquals(Arrays.asList(2L), sent.getNotReadIds());
        assertTrue(!calls.contains("showSnackbarError"));
        presenter.detachView(false);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void messagesAreListedFromTheirCreationTimeInTheOrderWritten() throws Exception {
        // written at 500, 900 and 1000; the first two edited later
        String[][] written = {{"Old", "500", "2000"}, {"First", "900", "3000"}, {"Second", "1000", "1000"}};
        for (String[] message : written) {
            Message fromBram = new Message();
            fromBram.setSenderId(2L);
            fromBram.setMessageText(message[0]);
            fromBram.setCreatedAtSeconds(Long.parseLong(message[1]));
            fromBram.setUpdatedAt(Long.parseLong(message[2]));
            FirebaseFirestore.getInstance().collection("conversations").document("ana-bram").collection("messages")
                    .document(message[0]).set(fromBram);
        }
        List<Call> calls = new CopyOnWriteArrayList<>();
        presenter.attachView(recordingView(MessageListToolbarView.class, calls), new CompositeDisposable());
        // Trace with a start of 800: "Old" (created 500) is dropped even though its update time of
        // 2000 is later. "First" (900) and "Second" (1000) remain and are listed by creation.
        // "First" therefore precedes "Second", although "Second" was updated earlier, at 1000
        // against 3000.
        presenter.executeMessageList("ana-bram", 800L);

        List<String> texts = new ArrayList<>();
        for (Message message : (List<Message>) awaitCall(calls, "fillMessageList").arg()) texts.add(message.getMessageText());
        assertEquals(Arrays.asList("First", "Second"), texts);
        presenter.detachView(false);
    }

    @Test
    public void aMeetingProposedOutsideAnEventComesInAsARequestAndOnlyItsInviteeAnswersIt() throws Exception {
        List<Call> calls = new CopyOnWriteArrayList<>();
        presenter.attachView(recordingView(MessageListToolbarView.class, calls), new CompositeDisposable());
        presenter.executeMessageList("ana-bram", 0L);
        // The chat is loaded before the meeting is proposed, and the proposal then reaches the
        // attached presenter as an added message.
        idleUntil(() -> names(calls).contains("onContentState"));

        // Ana, inside no event, proposes it to Bram (2); the stored proposal is announced to the chat
        await(meetingInteractor.proposeMeeting(2L, "ana-bram", "Ana / Bram meeting", 1906621200L, 15L, "Expo hall", "UTC")
                .toSingleDefault(true));
        // Exactly one added message is expected: the proposal announced to the chat.
        idleUntil(() -> all(calls, "addMessage").size() == 1);
        Message request = (Message) last(calls, "addMessage").arg();
        assertEquals("Ana / Bram meeting", request.getMeeting().getName());

        // the proposer can't answer it: the server refuses, and the request stays unanswered
        presenter.answerMeeting("ana-bram", request, true);
        // The refusal surfaces as a snackbar error, and the unchanged count of one added message
        // shows that no answer was added.
        idleUntil(() -> last(calls, "showSnackbarError") != null);
        assertEquals(1, all(calls, "addMessage").size());

        // The fixture's session switches to user 2, the invitee, and the same answer call is made
        // again.
        fixture.signIn("bram@example.com", "harbor-bram-2");
        presenter.answerMeeting("ana-bram", request, true);
        // Accepting adds a second message, the answer, and updates the request message in place.
        idleUntil(() -> all(calls, "addMessage").size() == 2 && last(calls, "updateMessage") != null);
        assertTrue(((Message) last(calls, "updateMessage").arg()).getMeeting().isResponded());
        // The answer message holds TRUE for user 2 and the meeting_response action, matching the
        // accept passed to answerMeeting.
        assertEquals(Boolean.TRUE, FirestoreHelper.getDesiredActionResult((Message) last(calls, "addMessage").arg(), 2L, "meeting_response"));
        presenter.detachView(false);
    }

    @Test
    public void aChatOpenedForAVideoChatStartsOneThatItsMembersCanJoin() throws Exception {
        List<Call> calls = new CopyOnWriteArrayList<>();
        // The extra arguments make the recording view return REQUEST_VIDEO_CHAT from
        // getConversationOpenReason, and with that reason loading the chat starts a video chat.
        presenter.attachView(recordingView(MessageListToolbarView.class, calls, "getConversationOpenReason", "REQUEST_VIDEO_CHAT"),
                new CompositeDisposable());
        presenter.executeMessageList("ana-bram", 0L);

        // The id passed to openVideoChat links the chat message and the server configuration
        // checked below.
        long videoChatId = (Long) awaitCall(calls, "openVideoChat").arg();
        idleUntil(() -> all(calls, "addMessage").size() == 1);
        Message message = (Message) last(calls, "addMessage").arg();
        assertEquals("Video chat", message.getMessageText());
        // The announced message carries the same video chat id that the view was told to open.
        assertEquals(Long.valueOf(videoChatId), message.getVideoChatId());
        // the call's configuration is served under the new id
        assertEquals("meeting-" + videoChatId, await(videoChatInteractor.getVideoChatConfiguration(videoChatId)).getMeetingId());
        presenter.detachView(false);
    }
}
