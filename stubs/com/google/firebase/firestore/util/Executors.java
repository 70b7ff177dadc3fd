// Stand-in for com.google.firebase.firestore.util.Executors (firebase-firestore, not served here).
package com.google.firebase.firestore.util;

import java.util.concurrent.Executor;

public final class Executors {

    public static final Executor DIRECT_EXECUTOR = Runnable::run;

    /** Callbacks run one after another, in order, on a background thread. */
    public static final Executor BACKGROUND_EXECUTOR = java.util.concurrent.Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "FirestoreBackground");
        thread.setDaemon(true);
        return thread;
    });

    private Executors() {
    }
}
