// Stand-in for com.google.firebase.firestore.FirebaseFirestore (firebase-firestore, not served
// here): one in-process in-memory document store per instance. Writes resolve FieldValue sentinels
// and @ServerTimestamp fields, then fire the snapshot listeners whose view changed, through the
// executor each listener was registered with (the calling thread when none was given).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.util.CustomClassMapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Documents live only in a TreeMap in process memory, with no backend, cache or persistence,
 * unlike the real class; each instance starts empty, and a write changes the store at once on the
 * calling thread.
 */
public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();

    FirebaseFirestore() {
    }

    /**
     * The store is created on the first call without any FirebaseApp, whereas the real getInstance
     * takes the default FirebaseApp and throws if none has been initialized.
     */
    @NonNull
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(this, trim(collectionPath));
    }

    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        return new DocumentReference(this, trim(documentPath));
    }

    static String trim(String path) {
        String result = path;
        while (result.startsWith("/")) result = result.substring(1);
        while (result.endsWith("/")) result = result.substring(0, result.length() - 1);
        return result;
    }

    // region store

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : copyMap(data);
    }

    /** Documents directly inside the collection, by document path. */
    synchronized List<Map.Entry<String, Map<String, Object>>> readCollection(String collectionPath) {
        List<Map.Entry<String, Map<String, Object>>> result = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> entry : documents.tailMap(prefix, true).entrySet()) {
            if (!entry.getKey().startsWith(prefix)) break;
            if (entry.getKey().indexOf('/', prefix.length()) < 0) {
                result.add(new java.util.AbstractMap.SimpleImmutableEntry<>(entry.getKey(), copyMap(entry.getValue())));
            }
        }
        return result;
    }

    interface Operation {
        void apply();

        default FirebaseFirestoreException check() {
            return null;
        }
    }

    /** Applies all operations or, when one's precondition fails, none; returns that failure. */
    FirebaseFirestoreException write(List<Operation> operations) {
        synchronized (this) {
            for (Operation operation : operations) {
                FirebaseFirestoreException error = operation.check();
                if (error != null) return error;
            }
            for (Operation operation : operations) operation.apply();
        }
        dispatch();
        return null;
    }

    @SuppressWarnings("unchecked")
    Operation set(String path, Object data, boolean merge) {
        Object plain = CustomClassMapper.convertToPlainJavaTypes(data, true);
        if (!(plain instanceof Map)) throw new IllegalArgumentException("Invalid data. Data must be a Map or a custom object");
        return () -> {
            Map<String, Object> target = merge && documents.containsKey(path) ? documents.get(path) : new LinkedHashMap<>();
            mergeInto(target, (Map<String, Object>) plain, merge);
            documents.put(path, target);
        };
    }

    Operation update(String path, Map<String, Object> fields) {
        return new Operation() {
            @Override
            public void apply() {
                Map<String, Object> target = documents.get(path);
                for (Map.Entry<String, Object> entry : fields.entrySet()) {
                    Object value = CustomClassMapper.convertToPlainJavaTypes(entry.getValue(), true);
                    setField(target, entry.getKey().split("\\."), value);
                }
            }

            @Override
            public FirebaseFirestoreException check() {
                return documents.containsKey(path) ? null
                        : new FirebaseFirestoreException("No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND);
            }
        };
    }

    Operation delete(String path) {
        return () -> documents.remove(path);
    }

    @SuppressWarnings("unchecked")
    private static void mergeInto(Map<String, Object> target, Map<String, Object> source, boolean merge) {
        for (Map.Entry<String, Object> entry : source.entrySet()) {
            Object value = entry.getValue();
            Object existing = target.get(entry.getKey());
            if (merge && value instanceof Map && existing instanceof Map) {
                mergeInto((Map<String, Object>) existing, (Map<String, Object>) value, true);
            } else if (value instanceof FieldValue.DeleteFieldValue) {
                target.remove(entry.getKey());
            } else {
                target.put(entry.getKey(), resolve(existing, value));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void setField(Map<String, Object> target, String[] fieldPath, Object value) {
        Map<String, Object> node = target;
        for (int i = 0; i < fieldPath.length - 1; i++) {
            Object next = node.get(fieldPath[i]);
            if (!(next instanceof Map)) {
                if (value instanceof FieldValue.DeleteFieldValue) return;
                next = new LinkedHashMap<String, Object>();
                node.put(fieldPath[i], next);
            }
            node = (Map<String, Object>) next;
        }
        String last = fieldPath[fieldPath.length - 1];
        if (value instanceof FieldValue.DeleteFieldValue) node.remove(last);
        else node.put(last, resolve(node.get(last), value));
    }

    @SuppressWarnings("unchecked")
    private static Object resolve(Object existing, Object value) {
        // A server timestamp becomes the local Timestamp.now() at write time, so snapshots show a
        // value at once, whereas the real SDK waits for the server and by default reports null for
        // a pending server timestamp.
        if (value instanceof FieldValue.ServerTimestampFieldValue || value instanceof CustomClassMapper.ServerTimestampMarker) {
            return Timestamp.now();
        }
        if (value instanceof FieldValue.ArrayUnionFieldValue) {
            List<Object> result = existing instanceof List ? new ArrayList<>((List<Object>) existing) : new ArrayList<>();
            for (Object element : ((FieldValue.ArrayUnionFieldValue) value).elements) {
                Object plain = CustomClassMapper.convertToPlainJavaTypes(element, true);
                if (indexOf(result, plain) < 0) result.add(plain);
            }
            return result;
        }
        if (value instanceof FieldValue.ArrayRemoveFieldValue) {
            List<Object> result = existing instanceof List ? new ArrayList<>((List<Object>) existing) : new ArrayList<>();
            for (Object element : ((FieldValue.ArrayRemoveFieldValue) value).elements) {
                Object plain = CustomClassMapper.convertToPlainJavaTypes(element, true);
                for (int index = indexOf(result, plain); index >= 0; index = indexOf(result, plain)) result.remove(index);
            }
            return result;
        }
        if (value instanceof FieldValue.NumericIncrementFieldValue) {
            Number operand = ((FieldValue.NumericIncrementFieldValue) value).operand;
            Number base = existing instanceof Number ? (Number) existing : 0L;
            if (base instanceof Double || operand instanceof Double) return base.doubleValue() + operand.doubleValue();
            return base.longValue() + operand.longValue();
        }
        if (value instanceof Map) {
            Map<String, Object> result = new LinkedHashMap<>();
            mergeInto(result, (Map<String, Object>) value, false);
            return result;
        }
        if (value instanceof List) {
            List<Object> result = new ArrayList<>();
            for (Object item : (List<Object>) value) result.add(resolve(null, item));
            return result;
        }
        return value;
    }

    private static int indexOf(List<Object> list, Object value) {
        for (int i = 0; i < list.size(); i++) {
            if (Query.compareValues(list.get(i), value) == 0) return i;
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> copyMap(Map<String, Object> map) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) result.put(entry.getKey(), copyValue(entry.getValue()));
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Object copyValue(Object value) {
        if (value instanceof Map) return copyMap((Map<String, Object>) value);
        if (value instanceof List) {
            List<Object> result = new ArrayList<>();
            for (Object item : (List<Object>) value) result.add(copyValue(item));
            return result;
        }
        return value;
    }

    // endregion

    // region listeners

    abstract static class Registration implements ListenerRegistration {
        final FirebaseFirestore firestore;
        final Executor executor;
        Object lastView;

        Registration(FirebaseFirestore firestore, Executor executor) {
            this.firestore = firestore;
            this.executor = executor;
        }

        /** Current view: document data or the ordered result list. */
        abstract Object view();

        /** Delivers the new view, given the previous one (null the first time). */
        abstract void deliver(Object oldView, Object newView);

        @Override
        public void remove() {
            firestore.registrations.remove(this);
        }
    }

    ListenerRegistration register(Registration registration) {
        Object view;
        synchronized (this) {
            view = registration.view();
            registration.lastView = view;
            registrations.add(registration);
        }
        post(registration, null, view);
        return registration;
    }

    private void dispatch() {
        List<Object[]> events = new ArrayList<>();
        synchronized (this) {
            for (Registration registration : registrations) {
                Object view = registration.view();
                if (!Objects.equals(view, registration.lastView)) {
                    events.add(new Object[]{registration, registration.lastView, view});
                    registration.lastView = view;
                }
            }
        }
        for (Object[] event : events) post((Registration) event[0], event[1], event[2]);
    }

    private void post(Registration registration, Object oldView, Object newView) {
        registration.executor.execute(() -> {
            if (registrations.contains(registration)) registration.deliver(oldView, newView);
        });
    }

    // endregion
}
