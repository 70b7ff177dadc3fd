// Stand-in for com.google.firebase:firebase-messaging (not served): a received message, its data
// payload and optional notification part.
package com.google.firebase.messaging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Carries only data and notification, while the library's message also has sender, message id and
 * sent time.
 */
public final class RemoteMessage {

    private final Map<String, String> data;
    @Nullable
    private final Notification notification;

    public RemoteMessage(@NonNull Map<String, String> data, @Nullable Notification notification) {
        this.data = new HashMap<>(data);
        this.notification = notification;
    }

    @NonNull
    public Map<String, String> getData() {
        return Collections.unmodifiableMap(data);
    }

    @Nullable
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        @Nullable
        private final String title;
        @Nullable
        private final String body;

        public Notification(@Nullable String title, @Nullable String body) {
            this.title = title;
            this.body = body;
        }

        @Nullable
        public String getTitle() {
            return title;
        }

        @Nullable
        public String getBody() {
            return body;
        }
    }
}
