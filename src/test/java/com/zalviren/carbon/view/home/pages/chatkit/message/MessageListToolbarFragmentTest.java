/*
 * Checks the message holders the fragment configures without starting the fragment. A chatkit
 * MessagesListAdapter is built from initMessageHolders() with "1" as the own sender id, so
 * messages from user 2 count as incoming. The test adds two messages, creates and binds each row
 * by hand through bind, and asserts the holder class, the shown texts and the button visibility.
 * tearDown wipes the default Realm, where the test stored the session user.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.zalviren.carbon.R;
import com.zalviren.carbon.model.chatkit.ChatUser;
import com.zalviren.carbon.model.chatkit.Message;
import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.view.home.pages.chatkit.message.holder.meeting.request.IncomingMeetingReqViewHolder;
import com.zalviren.carbon.view.home.pages.chatkit.message.holder.text.IncomingTextViewHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import io.realm.Realm;

/**
 * Ana's chat with Bram in the list the fragment builds: Bram's meeting request shows as a meeting
 * card with accept and decline, his text with his name.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageListToolbarFragmentTest {

    @After
    public void tearDown() {
        // try-with-resources closes this Realm instance once the delete transaction has run.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    @Test
    public void receivedMeetingRequestAndTextUseTheChatHolders() {
        User ana = new User();
        ana.setId(1);
        Application app = RuntimeEnvironment.getApplication();
        // blockingGet makes the store of user 1 finish before any holder is created or bound.
        new SessionManager(new RealmInteractorImpl(app)).setUserAsync(ana).blockingGet();
        MessagesList messagesList = new MessagesList(app);
        // chatkit compares the sender id "1" with each message's user id to choose an incoming or
        // an outgoing layout, and no image loader is passed.
        MessagesListAdapter<Message> adapter = new MessagesListAdapter<>("1",
                new MessageListToolbarFragment().initMessageHolders(), null);
        messagesList.setAdapter(adapter);

        ChatUser bram = new ChatUser();
        bram.setPrimaryId(2);
        bram.setUserName("Bram");
        Meeting meeting = new Meeting();
        meeting.setName("Coffee at the harbor");
        meeting.setStartTime(1_700_000_000_000L);
        meeting.setDuration(15);
        meeting.setLocation("Pier 3");
        // The request carries no text, only the meeting attached next, and it is expected to get
        // the meeting request holder.
        Message request = message("2_1", bram, null);
        request.setMeeting(meeting);
        // The test then expects the request at position 0 and the text message at position 1.
        adapter.addToEnd(new ArrayList<>(Arrays.asList(request, message("2_2", bram, "See you there"))), false);

        ViewHolder<?> requestHolder = bind(adapter, messagesList, 0);
        // The holder class is chosen from the view type the adapter reports for position 0.
        assertTrue(requestHolder instanceof IncomingMeetingReqViewHolder);
        assertEquals("Coffee at the harbor", text(requestHolder, R.id.title_text));
        assertEquals("Pier 3", text(requestHolder, R.id.location_content));
        // Both answer buttons are visible on a request received from another user.
        assertEquals(View.VISIBLE, requestHolder.itemView.findViewById(R.id.accept_button).getVisibility());
        assertEquals(View.VISIBLE, requestHolder.itemView.findViewById(R.id.decline_button).getVisibility());

        ViewHolder<?> textHolder = bind(adapter, messagesList, 1);
        assertTrue(textHolder instanceof IncomingTextViewHolder);
        // The incoming text holder shows the sender's user name above the message text.
        assertEquals("Bram", text(textHolder, R.id.text_sender_name));
        assertEquals("See you there", text(textHolder, R.id.messageText));
    }

    /**
     * Builds a message from the given user with a fixed id, text and creation second. The sender
     * id is copied from the user's primary id, so it matches the chat user.
     */
    private static Message message(String id, ChatUser user, String text) {
        Message message = new Message();
        message.setMessageId(id);
        message.setSenderId(user.getPrimaryId());
        message.setChatUser(user);
        message.setMessageText(text);
        message.setCreatedAtSeconds(1_700_000_000L);
        return message;
    }

    /**
     * Creates a holder of the view type the adapter reports for the position and binds that
     * position to it. These are the same two steps a RecyclerView takes, done here without layout
     * or scrolling.
     */
    private static ViewHolder<?> bind(MessagesListAdapter<Message> adapter, MessagesList parent, int position) {
        ViewHolder<?> holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private static String text(ViewHolder<?> holder, int id) {
        // The view found by id must be a TextView: another view type throws ClassCastException,
        // and a missing id throws NullPointerException.
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
