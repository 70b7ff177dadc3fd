// Stand-in for com.google.firebase.firestore.DocumentSnapshot (firebase-firestore, not served
// here): a copy of one document's data, mapped to model classes by reflection.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.util.CustomClassMapper;

import java.util.Date;
import java.util.Map;
import java.util.Objects;

public class DocumentSnapshot {

    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, @Nullable Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    Map<String, Object> data() {
        return data;
    }

    public boolean exists() {
        return data != null;
    }

    @NonNull
    public String getId() {
        return reference.getId();
    }

    @NonNull
    public DocumentReference getReference() {
        return reference;
    }

    @Nullable
    public Map<String, Object> getData() {
        return data == null ? null : FirebaseFirestore.copyMap(data);
    }

    public boolean contains(@NonNull String field) {
        return data != null && Query.has(data, field.split("\\."));
    }

    @Nullable
    public Object get(@NonNull String field) {
        return data == null ? null : Query.field(data, field.split("\\."));
    }

    @Nullable
    public String getString(@NonNull String field) {
        // A value of another type throws a ClassCastException here, whereas the real typed getters
        // throw a RuntimeException that names the field and the expected class.
        return (String) get(field);
    }

    @Nullable
    public Long getLong(@NonNull String field) {
        Number value = (Number) get(field);
        return value == null ? null : value.longValue();
    }

    @Nullable
    public Double getDouble(@NonNull String field) {
        Number value = (Number) get(field);
        return value == null ? null : value.doubleValue();
    }

    @Nullable
    public Boolean getBoolean(@NonNull String field) {
        return (Boolean) get(field);
    }

    @Nullable
    public Timestamp getTimestamp(@NonNull String field) {
        return (Timestamp) get(field);
    }

    @Nullable
    public Date getDate(@NonNull String field) {
        Timestamp value = getTimestamp(field);
        return value == null ? null : value.toDate();
    }

    @Nullable
    public <T> T toObject(@NonNull Class<T> valueType) {
        if (data == null) return null;
        try {
            return CustomClassMapper.convertToCustomClass(data, valueType);
        } catch (IllegalArgumentException e) {
            throw new RuntimeException("Could not deserialize object. " + e.getMessage(), e);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentSnapshot && reference.equals(((DocumentSnapshot) other).reference)
                && Objects.equals(data, ((DocumentSnapshot) other).data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(reference, data);
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{key=" + reference.getPath() + ", data=" + data + "}";
    }
}
