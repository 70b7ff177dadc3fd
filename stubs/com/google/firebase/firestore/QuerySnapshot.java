// Stand-in for com.google.firebase.firestore.QuerySnapshot (firebase-firestore, not served here):
// the query's result list and its changes since the listener's previous snapshot.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Lacks the library's getMetadata and toObjects, and does not override equals.
 */
public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {

    private final Query query;
    private final List<QueryDocumentSnapshot> documents;
    private final List<DocumentChange> documentChanges;

    QuerySnapshot(Query query, List<QueryDocumentSnapshot> documents, List<DocumentChange> documentChanges) {
        this.query = query;
        this.documents = Collections.unmodifiableList(documents);
        this.documentChanges = Collections.unmodifiableList(documentChanges);
    }

    /**
     * Indexes here are raw positions in before and after, while the library gives each index as if
     * every earlier change in the list were already applied.
     */
    static List<DocumentChange> changes(List<QueryDocumentSnapshot> before, List<QueryDocumentSnapshot> after) {
        List<DocumentChange> changes = new ArrayList<>();
        for (int i = 0; i < before.size(); i++) {
            if (indexOf(after, before.get(i)) < 0) {
                changes.add(new DocumentChange(before.get(i), DocumentChange.Type.REMOVED, i, -1));
            }
        }
        for (int i = 0; i < after.size(); i++) {
            QueryDocumentSnapshot document = after.get(i);
            int oldIndex = indexOf(before, document);
            if (oldIndex < 0) {
                changes.add(new DocumentChange(document, DocumentChange.Type.ADDED, -1, i));
            } else if (!Objects.equals(before.get(oldIndex), document)) {
                changes.add(new DocumentChange(document, DocumentChange.Type.MODIFIED, oldIndex, i));
            }
        }
        return changes;
    }

    private static int indexOf(List<QueryDocumentSnapshot> documents, QueryDocumentSnapshot document) {
        for (int i = 0; i < documents.size(); i++) {
            if (documents.get(i).getReference().equals(document.getReference())) return i;
        }
        return -1;
    }

    @NonNull
    public Query getQuery() {
        return query;
    }

    @NonNull
    public List<DocumentSnapshot> getDocuments() {
        return new ArrayList<>(documents);
    }

    @NonNull
    public List<DocumentChange> getDocumentChanges() {
        return documentChanges;
    }

    public boolean isEmpty() {
        return documents.isEmpty();
    }

    public int size() {
        return documents.size();
    }

    @NonNull
    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        return documents.iterator();
    }

    @Override
    public String toString() {
        return "QuerySnapshot{size=" + documents.size() + ", changes=" + documentChanges.size() + "}";
    }
}
