// Stand-in for com.google.firebase.firestore.DocumentReference (firebase-firestore, not served here).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.util.Executors;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    @NonNull
    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @NonNull
    public String getPath() {
        return path;
    }

    @NonNull
    public CollectionReference getParent() {
        return new CollectionReference(firestore, path.substring(0, path.lastIndexOf('/')));
    }

    @NonNull
    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(firestore, path + "/" + FirebaseFirestore.trim(collectionPath));
    }

    @NonNull
    public Task<DocumentSnapshot> get() {
        // The Task is already complete when returned here; in the real client it completes later,
        // after the read from server or cache.
        return Tasks.forResult(new DocumentSnapshot(this, firestore.read(path)));
    }

    @NonNull
    public Task<Void> set(@NonNull Object data) {
        return write(firestore.set(path, data, false));
    }

    @NonNull
    public Task<Void> set(@NonNull Object data, @NonNull SetOptions options) {
        return write(firestore.set(path, data, options.merge));
    }

    @NonNull
    public Task<Void> update(@NonNull Map<String, Object> data) {
        return write(firestore.update(path, data));
    }

    @NonNull
    public Task<Void> delete() {
        return write(firestore.delete(path));
    }

    private Task<Void> write(FirebaseFirestore.Operation operation) {
        FirebaseFirestoreException error = firestore.write(Collections.singletonList(operation));
        return error == null ? Tasks.forResult(null) : Tasks.forException(error);
    }

    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull Executor executor, @NonNull EventListener<DocumentSnapshot> listener) {
        DocumentReference reference = this;
        return firestore.register(new FirebaseFirestore.Registration(firestore, executor) {
            @Override
            Object view() {
                return new DocumentSnapshot(reference, firestore.read(path));
            }

            @Override
            void deliver(Object oldView, Object newView) {
                // The error argument is always null here, so the listener never gets a
                // FirebaseFirestoreException as it can from the real client.
                listener.onEvent((DocumentSnapshot) newView, null);
            }
        });
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentReference && path.equals(((DocumentReference) other).path)
                && firestore == ((DocumentReference) other).firestore;
    }

    @Override
    public int hashCode() {
        return Objects.hash(path);
    }

    @Override
    public String toString() {
        return "DocumentReference(" + path + ")";
    }
}
