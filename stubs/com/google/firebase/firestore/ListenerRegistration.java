// Stand-in for com.google.firebase.firestore.ListenerRegistration (firebase-firestore, not served here).
package com.google.firebase.firestore;

public interface ListenerRegistration {

    void remove();
}
