// Stand-in for com.google.firebase.firestore.WriteBatch (firebase-firestore, not served here):
// the writes are applied to the in-memory store together on commit.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WriteBatch {

    private final FirebaseFirestore firestore;
    private final List<FirebaseFirestore.Operation> operations = new ArrayList<>();

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    @NonNull
    public WriteBatch set(@NonNull DocumentReference documentRef, @NonNull Object data) {
        operations.add(firestore.set(documentRef.getPath(), data, false));
        return this;
    }

    @NonNull
    public WriteBatch set(@NonNull DocumentReference documentRef, @NonNull Object data, @NonNull SetOptions options) {
        operations.add(firestore.set(documentRef.getPath(), data, options.merge));
        return this;
    }

    @NonNull
    public WriteBatch update(@NonNull DocumentReference documentRef, @NonNull Map<String, Object> data) {
        operations.add(firestore.update(documentRef.getPath(), data));
        return this;
    }

    @NonNull
    public WriteBatch delete(@NonNull DocumentReference documentRef) {
        operations.add(firestore.delete(documentRef.getPath()));
        return this;
    }

    @NonNull
    public Task<Void> commit() {
        FirebaseFirestoreException error = firestore.write(operations);
        return error == null ? Tasks.forResult(null) : Tasks.forException(error);
    }
}
