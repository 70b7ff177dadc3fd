// Stand-in for com.google.firebase.firestore.Query (firebase-firestore, not served here): filters,
// ordering and limits are applied to the documents of the in-memory store.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.util.CustomClassMapper;
import com.google.firebase.firestore.util.Executors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    private static final class Filter {
        final String[] field;
        final String op;
        final Object value;

        Filter(String field, String op, Object value) {
            this.field = field.split("\\.");
            this.op = op;
            this.value = CustomClassMapper.convertToPlainJavaTypes(value, true);
        }
    }

    private static final class Order {
        final String[] field;
        final Direction direction;

        Order(String field, Direction direction) {
            this.field = field.split("\\.");
            this.direction = direction;
        }
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Filter> filters;
    private final List<Order> orders;
    private final long limit;
    private final boolean limitToLast;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, Collections.emptyList(), Collections.emptyList(), 0, false);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Filter> filters, List<Order> orders, long limit, boolean limitToLast) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
        this.limitToLast = limitToLast;
    }

    @NonNull
    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    private Query where(String field, String op, Object value) {
        List<Filter> newFilters = new ArrayList<>(filters);
        newFilters.add(new Filter(field, op, value));
        return new Query(firestore, collectionPath, newFilters, orders, limit, limitToLast);
    }

    @NonNull
    public Query whereEqualTo(@NonNull String field, @Nullable Object value) {
        return where(field, "==", value);
    }

    @NonNull
    public Query whereGreaterThan(@NonNull String field, @NonNull Object value) {
        return where(field, ">", value);
    }

    @NonNull
    public Query whereGreaterThanOrEqualTo(@NonNull String field, @NonNull Object value) {
        return where(field, ">=", value);
    }

    @NonNull
    public Query whereArrayContains(@NonNull String field, @NonNull Object value) {
        return where(field, "array-contains", value);
    }

    @NonNull
    public Query orderBy(@NonNull String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    @NonNull
    public Query orderBy(@NonNull String field, @NonNull Direction direction) {
        List<Order> newOrders = new ArrayList<>(orders);
        newOrders.add(new Order(field, direction));
        return new Query(firestore, collectionPath, filters, newOrders, limit, limitToLast);
    }

    /**
     * A limit of zero or below means no limit here, because run only trims when limit > 0; the
     * real limit throws IllegalArgumentException for a limit that is not positive.
     */
    @NonNull
    public Query limit(long limit) {
        return new Query(firestore, collectionPath, filters, orders, limit, false);
    }

    /**
     * No orderBy is needed here, whereas the real SDK throws IllegalStateException when a
     * limitToLast query without any orderBy is fetched or listened to.
     */
    @NonNull
    public Query limitToLast(long limit) {
        return new Query(firestore, collectionPath, filters, orders, limit, true);
    }

    /**
     * The result is computed synchronously from the store and returned as a Task that has already
     * completed, whereas the real get reads from the server or cache and completes later.
     */
    @NonNull
    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> documents = run();
        List<DocumentChange> changes = QuerySnapshot.changes(Collections.emptyList(), documents);
        return Tasks.forResult(new QuerySnapshot(this, documents, changes));
    }

    /**
     * Without an executor, events run directly on the thread that registers or writes, whereas the
     * real SDK delivers them on the Android main thread.
     */
    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<QuerySnapshot> listener) {
        return addSnapshotListener(Executors.DIRECT_EXECUTOR, listener);
    }

    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull Executor executor, @NonNull EventListener<QuerySnapshot> listener) {
        Query query = this;
        return firestore.register(new FirebaseFirestore.Registration(firestore, executor) {
            @Override
            Object view() {
                return run();
            }

            @Override
            @SuppressWarnings("unchecked")
            void deliver(Object oldView, Object newView) {
                List<QueryDocumentSnapshot> before = oldView == null ? Collections.emptyList() : (List<QueryDocumentSnapshot>) oldView;
                List<QueryDocumentSnapshot> after = (List<QueryDocumentSnapshot>) newView;
                listener.onEvent(new QuerySnapshot(query, after, QuerySnapshot.changes(before, after)), null);
            }
        });
    }

    // region evaluation

    List<QueryDocumentSnapshot> run() {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : firestore.readCollection(collectionPath)) {
            Map<String, Object> data = entry.getValue();
            if (matches(data)) result.add(new QueryDocumentSnapshot(new DocumentReference(firestore, entry.getKey()), data));
        }
        boolean descending = !orders.isEmpty() && orders.get(orders.size() - 1).direction == Direction.DESCENDING;
        result.sort((a, b) -> {
            for (Order order : orders) {
                int compared = compareValues(field(a.data(), order.field), field(b.data(), order.field));
                if (compared != 0) return order.direction == Direction.DESCENDING ? -compared : compared;
            }
            int compared = a.getId().compareTo(b.getId());
            return descending ? -compared : compared;
        });
        if (limit > 0 && result.size() > limit) {
            result = limitToLast
                    ? new ArrayList<>(result.subList(result.size() - (int) limit, result.size()))
                    : new ArrayList<>(result.subList(0, (int) limit));
        }
        return result;
    }

    private boolean matches(Map<String, Object> data) {
        for (Order order : orders) {
            if (!has(data, order.field)) return false;
        }
        for (Filter filter : filters) {
            if (!has(data, filter.field)) return false;
            Object value = field(data, filter.field);
            switch (filter.op) {
                case "==":
                    if (compareValues(value, filter.value) != 0) return false;
                    break;
                case "!=":
                    if (value == null || compareValues(value, filter.value) == 0) return false;
                    break;
                case "array-contains":
                    if (!(value instanceof List) || !contains((List<?>) value, filter.value)) return false;
                    break;
                case "in":
                    if (!(filter.value instanceof List) || !contains((List<?>) filter.value, value)) return false;
                    break;
                default:
                    if (rank(value) != rank(filter.value)) return false;
                    int compared = compareValues(value, filter.value);
                    if ("<".equals(filter.op) && compared >= 0) return false;
                    if ("<=".equals(filter.op) && compared > 0) return false;
                    if (">".equals(filter.op) && compared <= 0) return false;
                    if (">=".equals(filter.op) && compared < 0) return false;
            }
        }
        return true;
    }

    private static boolean contains(List<?> list, Object value) {
        for (Object item : list) {
            if (compareValues(item, value) == 0) return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    static boolean has(Map<String, Object> data, String[] field) {
        Object node = data;
        for (String segment : field) {
            if (!(node instanceof Map) || !((Map<String, Object>) node).containsKey(segment)) return false;
            node = ((Map<String, Object>) node).get(segment);
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    static Object field(Map<String, Object> data, String[] field) {
        Object node = data;
        for (String segment : field) {
            if (!(node instanceof Map)) return null;
            node = ((Map<String, Object>) node).get(segment);
        }
        return node;
    }

    /** Firestore value order: null, booleans, numbers, timestamps, strings, arrays, maps. */
    @SuppressWarnings("unchecked")
    static int compareValues(Object a, Object b) {
        int rankA = rank(a), rankB = rank(b);
        if (rankA != rankB) return Integer.compare(rankA, rankB);
        switch (rankA) {
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                Number x = (Number) a, y = (Number) b;
                if ((x instanceof Long || x instanceof Integer) && (y instanceof Long || y instanceof Integer)) {
                    return Long.compare(x.longValue(), y.longValue());
                }
                // Double.compare puts NaN above every other number, whereas Firestore orders NaN
                // before all other numbers.
                return Double.compare(x.doubleValue(), y.doubleValue());
            case 3:
                return ((Timestamp) a).compareTo((Timestamp) b);
            case 4:
                return ((String) a).compareTo((String) b);
            case 5:
                List<Object> listA = (List<Object>) a, listB = (List<Object>) b;
                for (int i = 0; i < Math.min(listA.size(), listB.size()); i++) {
                    int compared = compareValues(listA.get(i), listB.get(i));
                    if (compared != 0) return compared;
                }
                return Integer.compare(listA.size(), listB.size());
            case 6:
                // Unequal maps are ordered by hashCode here, whereas Firestore orders maps by
                // their keys and then their values.
                return new LinkedHashMap<>((Map<String, Object>) a).equals(b) ? 0 : Integer.compare(a.hashCode(), b.hashCode());
            default:
                return 0;
        }
    }

    /**
     * Blobs, GeoPoints and document references all share the map rank here, whereas Firestore
     * places them between strings and arrays.
     */
    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof Timestamp) return 3;
        if (value instanceof String) return 4;
        if (value instanceof List) return 5;
        return 6;
    }

    // endregion
}
