// Stand-in for com.google.firebase.database.FirebaseDatabase (firebase-database, not served here):
// one in-process in-memory JSON tree per instance; value and child listeners registered on queries
// are fired on the writing thread after every write that changes what they see.
package com.google.firebase.database;

import com.google.firebase.firestore.util.CustomClassMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final String url;
    private Map<String, Object> root = newNode();
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static synchronized FirebaseDatabase getInstance() {
        // The URL is fixed and no FirebaseApp is looked up; the real getInstance takes the URL
        // from the default app's options.
        if (instance == null) instance = new FirebaseDatabase("https://carbon-default-rtdb.firebaseio.com");
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    String getUrl() {
        return url;
    }

    // region tree

    static Comparator<String> KEY_ORDER = (a, b) -> {
        Long x = asIndex(a), y = asIndex(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    };

    private static Long asIndex(String key) {
        // Keys of up to 18 characters count as numbers here. The real database sorts a key
        // numerically only if it parses as a 32-bit integer, so 3000000000 sorts as a string
        // there.
        if (key.isEmpty() || key.length() > 18) return null;
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            if (!(Character.isDigit(c) || (i == 0 && c == '-' && key.length() > 1))) return null;
        }
        if (key.length() > 1 && (key.startsWith("0") || key.startsWith("-0"))) return null;
        return Long.parseLong(key);
    }

    private static Map<String, Object> newNode() {
        return new TreeMap<>(KEY_ORDER);
    }

    /** Turns a plain value into tree form: lists become index-keyed maps, nulls and empty maps drop out. */
    @SuppressWarnings("unchecked")
    private static Object toTree(Object plain) {
        if (plain instanceof List) {
            Map<String, Object> map = new LinkedHashMap<>();
            List<Object> list = (List<Object>) plain;
            for (int i = 0; i < list.size(); i++) map.put(String.valueOf(i), list.get(i));
            plain = map;
        }
        if (plain instanceof Map) {
            Map<String, Object> node = newNode();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) plain).entrySet()) {
                Object child = toTree(entry.getValue());
                if (child != null) node.put(entry.getKey(), child);
            }
            return node.isEmpty() ? null : node;
        }
        return plain;
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object node) {
        if (node instanceof Map) {
            Map<String, Object> result = newNode();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) node).entrySet()) {
                result.put(entry.getKey(), copy(entry.getValue()));
            }
            return result;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    static Object childNode(Object node, List<String> path) {
        for (String segment : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<String, Object>) node).get(segment);
        }
        return node;
    }

    synchronized Object read(List<String> path) {
        return copy(childNode(root, path));
    }

    @SuppressWarnings("unchecked")
    private void write(List<String> path, Object plainValue) {
        Object value = toTree(CustomClassMapper.convertToPlainJavaTypes(plainValue, false));
        if (path.isEmpty()) {
            // A non-map value written at the root empties the tree here, whereas the real database
            // can hold a single leaf value at its root.
            root = value instanceof Map ? (Map<String, Object>) value : newNode();
            return;
        }
        List<Map<String, Object>> parents = new ArrayList<>();
        Map<String, Object> node = root;
        for (int i = 0; i < path.size() - 1; i++) {
            parents.add(node);
            Object next = node.get(path.get(i));
            if (!(next instanceof Map)) {
                if (value == null) return;
                next = newNode();
                node.put(path.get(i), next);
            }
            node = (Map<String, Object>) next;
        }
        String last = path.get(path.size() - 1);
        if (value == null) node.remove(last);
        else node.put(last, value);
        // empty parents disappear, as in the real database
        for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
            parents.get(i).remove(path.get(i));
            node = parents.get(i);
        }
    }

    void set(List<String> path, Object value) {
        synchronized (this) {
            write(path, value);
        }
        dispatch();
    }

    void update(List<String> path, Map<String, Object> children) {
        synchronized (this) {
            for (Map.Entry<String, Object> entry : children.entrySet()) {
                List<String> childPath = new ArrayList<>(path);
                childPath.addAll(DatabaseReference.segments(entry.getKey()));
                write(childPath, entry.getValue());
            }
        }
        dispatch();
    }

    // endregion

    // region listeners

    static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        Object lastView;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }
    }

    void addRegistration(Registration registration) {
        Object view;
        synchronized (this) {
            view = registration.query.view(read(registration.query.getPath()));
            registration.lastView = view;
            registrations.add(registration);
        }
        // The first event fires inside the add call, on the caller's thread; the real client
        // delivers it later on the main thread.
        fire(registration, null, view);
    }

    void removeListener(Object listener) {
        for (Registration registration : registrations) {
            if (registration.valueListener == listener || registration.childListener == listener) {
                registrations.remove(registration);
            }
        }
    }

    private void dispatch() {
        List<Object[]> events = new ArrayList<>();
        synchronized (this) {
            for (Registration registration : registrations) {
                Object view = registration.query.view(read(registration.query.getPath()));
                if (!Objects.equals(view, registration.lastView)) {
                    events.add(new Object[]{registration, registration.lastView, view});
                    registration.lastView = view;
                }
            }
        }
        for (Object[] event : events) {
            Registration registration = (Registration) event[0];
            if (registrations.contains(registration)) fire(registration, event[1], event[2]);
        }
    }

    @SuppressWarnings("unchecked")
    private void fire(Registration registration, Object oldView, Object newView) {
        DatabaseReference ref = registration.query.getRef();
        if (registration.valueListener != null) {
            registration.valueListener.onDataChange(new DataSnapshot(ref, newView));
            return;
        }
        Map<String, Object> before = oldView instanceof Map ? (Map<String, Object>) oldView : Collections.emptyMap();
        Map<String, Object> after = newView instanceof Map ? (Map<String, Object>) newView : Collections.emptyMap();
        for (Map.Entry<String, Object> entry : before.entrySet()) {
            if (!after.containsKey(entry.getKey())) {
                registration.childListener.onChildRemoved(new DataSnapshot(ref.child(entry.getKey()), entry.getValue()));
            }
        }
        String previous = null;
        for (Map.Entry<String, Object> entry : after.entrySet()) {
            DataSnapshot snapshot = new DataSnapshot(ref.child(entry.getKey()), entry.getValue());
            if (!before.containsKey(entry.getKey())) {
                registration.childListener.onChildAdded(snapshot, previous);
            } else if (!Objects.equals(before.get(entry.getKey()), entry.getValue())) {
                registration.childListener.onChildChanged(snapshot, previous);
            }
            previous = entry.getKey();
        }
    }

    // endregion

    @Override
    public String toString() {
        return "FirebaseDatabase(" + url + ", listeners=" + registrations.size() + ")";
    }

    static List<String> join(List<String> path, String... more) {
        List<String> result = new ArrayList<>(path);
        result.addAll(Arrays.asList(more));
        return result;
    }
}
