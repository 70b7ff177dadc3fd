// Stand-in for com.google.firebase.database.DatabaseReference (firebase-database, not served
// here): a path into the in-memory tree of FirebaseDatabase; writes fire the registered listeners.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class DatabaseReference extends Query {

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Random RANDOM = new Random();
    private static long lastPushTime;
    private static final int[] lastRandChars = new int[12];

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    static List<String> segments(String path) {
        List<String> result = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) result.add(segment);
        }
        return result;
    }

    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(segments(pathString));
        return new DatabaseReference(database, childPath);
    }

    @NonNull
    public DatabaseReference push() {
        return child(nextPushId());
    }

    @NonNull
    public Task<Void> setValue(@Nullable Object value) {
        // The write and its listener callbacks run on the calling thread, and the returned Task is
        // already complete; the real client completes the Task only after the server acknowledges
        // the write.
        database.set(path, value);
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> removeValue() {
        database.set(path, null);
        return Tasks.forResult(null);
    }

    @Nullable
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    @Nullable
    public DatabaseReference getParent() {
        return path.isEmpty() ? null : new DatabaseReference(database, path.subList(0, path.size() - 1));
    }

    @NonNull
    public DatabaseReference getRoot() {
        return new DatabaseReference(database, new ArrayList<>());
    }

    @NonNull
    public FirebaseDatabase getDatabase() {
        return database;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DatabaseReference && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(database.getUrl());
        for (String segment : path) builder.append('/').append(segment);
        return path.isEmpty() ? builder.append('/').toString() : builder.toString();
    }

    /** Chronologically ordered 20-character ids, made the way the real client makes them. */
    private static synchronized String nextPushId() {
        long now = System.currentTimeMillis();
        boolean duplicateTime = now == lastPushTime;
        lastPushTime = now;
        char[] timeStampChars = new char[8];
        for (int i = 7; i >= 0; i--) {
            timeStampChars[i] = PUSH_CHARS.charAt((int) (now % 64));
            now = now / 64;
        }
        StringBuilder id = new StringBuilder(20).append(timeStampChars);
        if (!duplicateTime) {
            for (int i = 0; i < 12; i++) lastRandChars[i] = RANDOM.nextInt(64);
        } else {
            int i = 11;
            for (; i >= 0 && lastRandChars[i] == 63; i--) lastRandChars[i] = 0;
            if (i >= 0) lastRandChars[i]++;
        }
        for (int i = 0; i < 12; i++) id.append(PUSH_CHARS.charAt(lastRandChars[i]));
        return id.toString();
    }
}
