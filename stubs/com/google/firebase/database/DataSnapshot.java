// Stand-in for com.google.firebase.database.DataSnapshot (firebase-database, not served here): an
// immutable copy of one node of the in-memory tree, mapped to model classes by reflection.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.firestore.util.CustomClassMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    @NonNull
    public DatabaseReference getRef() {
        return ref;
    }

    @Nullable
    public String getKey() {
        return ref.getKey();
    }

    public boolean exists() {
        return node != null;
    }

    @NonNull
    public DataSnapshot child(@NonNull String path) {
        return new DataSnapshot(ref.child(path), FirebaseDatabase.childNode(node, DatabaseReference.segments(path)));
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        if (!(node instanceof Map)) return Collections.emptyList();
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) node).entrySet()) {
            children.add(new DataSnapshot(ref.child(entry.getKey()), entry.getValue()));
        }
        return children;
    }

    /** Plain value: Map, List (for array-like nodes), Long, Double, String, Boolean or null. */
    @Nullable
    public Object getValue() {
        return plain(node);
    }

    @Nullable
    public <T> T getValue(@NonNull Class<T> valueType) {
        try {
            return CustomClassMapper.convertToCustomClass(plain(node), valueType);
        } catch (IllegalArgumentException e) {
            throw new DatabaseException(e.getMessage(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Object plain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> map = (Map<String, Object>) node;
        boolean arrayLike = !map.isEmpty();
        int max = -1;
        for (String key : map.keySet()) {
            if (!key.matches("0|[1-9][0-9]{0,8}")) {
                arrayLike = false;
                break;
            }
            max = Math.max(max, Integer.parseInt(key));
        }
        if (arrayLike && max < 2 * map.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) list.add(plain(map.get(String.valueOf(i))));
            return list;
        }
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) result.put(entry.getKey(), plain(entry.getValue()));
        return result;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
