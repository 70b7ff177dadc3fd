/*
 * Checks that the conversation list presenter shows only the conversations that signed-in user 1
 * belongs to. Setup writes one conversation with user 1 as a member and one without. The test
 * waits for a single fillConversationList call and inspects the conversation it carries. tearDown
 * deletes the first conversation's messages subcollection before the conversations themselves,
 * because deleting a Firestore document leaves its subcollections behind.
 */
package com.zalviren.carbon.view.home.pages.chatkit.conversation;

import static com.zalviren.carbon.view.home.pages.events.SeededEventFixture.*;
import static org.junit.Assert.assertEquals;

import com.google.firebase.firestore.FirebaseFirestore;
import com.zalviren.carbon.model.chatkit.ChatUser;
import com.zalviren.carbon.model.chatkit.Conversation;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractorImpl;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoManager;
import com.zalviren.carbon.provider.manager.segment.SegmentManager;
import com.zalviren.carbon.view.home.pages.events.SeededEventFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Ana's conversations from the Firestore stand-in, each with its members prepared (Ana stored after
 * sign-in, Bram known by id only).
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListToolbarPresenterImplTest {

    private SeededEventFixture fixture;
    private FirestoreInteractor firestoreInteractor;

    @Before
    public void setUp() throws Exception {
        fixture = new SeededEventFixture();
        // The Firestore interactor is built from the fixture's network manager and user
        // interactor, which the presenter then uses to load the list.
        firestoreInteractor = new FirestoreInteractorImpl(fixture.networkManagerSingle, fixture.userInteractor, new CryptoManager());

        // Ana (1) and Bram (2) chat; Bram and Chen (3) have a chat of their own
        conversation("ana-bram", 1L, 2L);
        // This conversation has no member 1, so it must not appear in the list.
        conversation("bram-chen", 2L, 3L);
    }

    @After
    public void tearDown() {
        fixture.close();
        // the Firestore stand-in is one instance per process
        deleteCollection(FirebaseFirestore.getInstance().collection("conversations").document("ana-bram").collection("messages"));
        deleteCollection(FirebaseFirestore.getInstance().collection("conversations"));
    }

    /**
     * Formats each member as "id:name" so ids and names are compared in one list. A name that was
     * never loaded comes out as "null" through string concatenation.
     */
    private static List<String> memberNames(List<ChatUser> members) {
        List<String> names = new ArrayList<>();
        for (ChatUser member : members) names.add(member.getPrimaryId() + ":" + member.getUserName());
        return names;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listShowsTheConversationsTheUserIsAMemberOf() throws Exception {
        List<Call> calls = new CopyOnWriteArrayList<>();
        ConversationListToolbarPresenterImpl presenter = new ConversationListToolbarPresenterImpl(firestoreInteractor,
                new SegmentManager());
        presenter.attachView(recordingView(ConversationListToolbarView.class, calls), new CompositeDisposable());
        presenter.executeConversationList();
        // Waits until exactly one fill has been recorded, so the argument read next comes from
        // that single call.
        idleUntil(() -> all(calls, "fillConversationList").size() == 1);

        List<Conversation> shown = (List<Conversation>) first(calls, "fillConversationList").arg();
        // One conversation in the list means the conversation without member 1 was filtered out.
        assertEquals(1, shown.size());
        Conversation conversation = shown.get(0);
        assertEquals("ana-bram", conversation.getConversationId());
        // Member 2 shows as "2:null" because only its id is known, while member 1 carries its
        // stored name.
        assertEquals(Arrays.asList("1:Ana Ferreira", "2:null"), memberNames(conversation.getMembers()));
        presenter.detachView(false);
    }
}
