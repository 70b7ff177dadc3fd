package com.zalviren.carbon.provider.common.chatkit;

import com.zalviren.carbon.model.chatkit.ChatUser;
import com.zalviren.carbon.model.chatkit.Message;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

/**
 * Sample messages for the message list's load-more, going back from a given date: a few a day over
 * ten days.
 */
public final class MessagesFixtures {

    private static final String[] TEXTS = {
            "Hello!",
            "How are you?",
            "See you at the next session.",
            "Thanks for connecting.",
            "Let's meet at the booth."
    };

    private static final String[] NAMES = {"Alex", "Sam", "Robin"};

    private MessagesFixtures() {
    }

    /**
     * Messages end up older than startDate (or than now, when it is null), newest day first.
     */
    public static ArrayList<Message> getMessages(Date startDate) {
        ArrayList<Message> messages = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            int countPerDay = i % 3 + 1;
            for (int j = 0; j < countPerDay; j++) {
                Calendar calendar = Calendar.getInstance();
                if (startDate != null) calendar.setTime(startDate);
                calendar.add(Calendar.DAY_OF_MONTH, -(i * i + 1));

                Message message = new Message();
                message.setMessageId(UUID.randomUUID().toString());
                message.setMessageText(TEXTS[(i + j) % TEXTS.length]);
                message.setChatUser(getUser((i + j) % NAMES.length));
                message.setCreatedAtSeconds(calendar.getTimeInMillis() / 1000);
                messages.add(message);
            }
        }
        return messages;
    }

    private static ChatUser getUser(int index) {
        ChatUser user = new ChatUser();
        user.setPrimaryId(index + 1);
        user.setUserName(NAMES[index]);
        return user;
    }
}
