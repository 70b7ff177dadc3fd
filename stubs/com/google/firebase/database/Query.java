// Stand-in for com.google.firebase.database.Query (firebase-database, not served here): ordering,
// range filters and limits are applied to the in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {

    enum OrderBy { KEY, CHILD, VALUE }

    final FirebaseDatabase database;
    final List<String> path;
    OrderBy orderBy = OrderBy.KEY;
    List<String> orderChild;
    Object startValue;
    String startKey;
    boolean hasStart;
    Object endValue;
    String endKey;
    boolean hasEnd;
    int limit;
    boolean limitToLast;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = Collections.unmodifiableList(new ArrayList<>(path));
    }

    private Query copy() {
        Query query = new Query(database, path);
        query.orderBy = orderBy;
        query.orderChild = orderChild;
        query.startValue = startValue;
        query.startKey = startKey;
        query.hasStart = hasStart;
        query.endValue = endValue;
        query.endKey = endKey;
        query.hasEnd = hasEnd;
        query.limit = limit;
        query.limitToLast = limitToLast;
        return query;
    }

    List<String> getPath() {
        return path;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    // region listeners

    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        database.addRegistration(new FirebaseDatabase.Registration(this, listener, null));
        return listener;
    }

    public void addListenerForSingleValueEvent(@NonNull ValueEventListener listener) {
        // The callback runs before this method returns; the real client calls it later on the main
        // thread.
        listener.onDataChange(new DataSnapshot(getRef(), view(database.read(path))));
    }

    @NonNull
    public ChildEventListener addChildEventListener(@NonNull ChildEventListener listener) {
        database.addRegistration(new FirebaseDatabase.Registration(this, null, listener));
        return listener;
    }

    public void removeEventListener(@NonNull ValueEventListener listener) {
        database.removeListener(listener);
    }

    public void removeEventListener(@NonNull ChildEventListener listener) {
        database.removeListener(listener);
    }

    // endregion

    // region ordering and filters

    @NonNull
    public Query orderByChild(@NonNull String path) {
        // A second orderBy call just replaces the ordering here; the real client throws
        // IllegalArgumentException.
        Query query = copy();
        query.orderBy = OrderBy.CHILD;
        query.orderChild = DatabaseReference.segments(path);
        return query;
    }

    @NonNull
    public Query orderByKey() {
        Query query = copy();
        query.orderBy = OrderBy.KEY;
        return query;
    }

    @NonNull
    public Query startAt(double value) {
        // A repeated startAt or equalTo silently replaces the bound here; the real client throws
        // IllegalArgumentException.
        return start(value, null);
    }

    @NonNull
    public Query equalTo(String value) {
        return start(value, null).end(value, null);
    }

    @NonNull
    public Query limitToLast(int limit) {
        // A limit of zero or below is accepted here and then means no limit; the real client
        // throws IllegalArgumentException.
        Query query = copy();
        query.limit = limit;
        query.limitToLast = true;
        return query;
    }

    private Query start(Object value, String key) {
        Query query = copy();
        query.startValue = value;
        query.startKey = key;
        query.hasStart = true;
        return query;
    }

    private Query end(Object value, String key) {
        Query query = copy();
        query.endValue = value;
        query.endKey = key;
        query.hasEnd = true;
        return query;
    }

    // endregion

    // region evaluation

    /** What this query sees of the node at its path: children in query order, filtered and limited. */
    @SuppressWarnings("unchecked")
    Object view(Object node) {
        if (!(node instanceof Map)) {
            return hasStart || hasEnd || limit > 0 ? null : node;
        }
        List<Map.Entry<String, Object>> entries = new ArrayList<>(((Map<String, Object>) node).entrySet());
        entries.sort((a, b) -> {
            int result = compareValues(orderValue(a), orderValue(b));
            return result != 0 ? result : FirebaseDatabase.KEY_ORDER.compare(a.getKey(), b.getKey());
        });
        List<Map.Entry<String, Object>> filtered = new ArrayList<>();
        for (Map.Entry<String, Object> entry : entries) {
            Object value = orderValue(entry);
            if (hasStart) {
                int result = compareValues(value, startValue);
                if (result < 0 || (result == 0 && startKey != null && FirebaseDatabase.KEY_ORDER.compare(entry.getKey(), startKey) < 0)) continue;
            }
            if (hasEnd) {
                int result = compareValues(value, endValue);
                if (result > 0 || (result == 0 && endKey != null && FirebaseDatabase.KEY_ORDER.compare(entry.getKey(), endKey) > 0)) continue;
            }
            filtered.add(entry);
        }
        if (limit > 0 && filtered.size() > limit) {
            filtered = limitToLast
                    ? filtered.subList(filtered.size() - limit, filtered.size())
                    : filtered.subList(0, limit);
        }
        if (filtered.isEmpty()) return null;
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : filtered) result.put(entry.getKey(), entry.getValue());
        return result;
    }

    private Object orderValue(Map.Entry<String, Object> entry) {
        switch (orderBy) {
            case CHILD:
                Object value = FirebaseDatabase.childNode(entry.getValue(), orderChild);
                return value instanceof Map ? Collections.emptyMap() : value;
            case VALUE:
                return entry.getValue() instanceof Map ? Collections.emptyMap() : entry.getValue();
            default:
                return entry.getKey();
        }
    }

    /** null < false < true < numbers < strings < objects. */
    private static int compareValues(Object a, Object b) {
        int rankA = rank(a), rankB = rank(b);
        if (rankA != rankB) return Integer.compare(rankA, rankB);
        switch (rankA) {
            case 1:
            case 2:
                return 0;
            case 3:
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 4:
                return ((String) a).compareTo((String) b);
            default:
                return 0;
        }
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return (Boolean) value ? 2 : 1;
        if (value instanceof Number) return 3;
        if (value instanceof String) return 4;
        return 5;
    }

    // endregion
}
