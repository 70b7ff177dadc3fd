// Stand-in for Realm Java (io.realm:realm-android-library): a stored object read and written by field name.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class DynamicRealmObject extends RealmObject {

    final RealmStore store;
    final Object row;

    DynamicRealmObject(RealmStore store, Object row) {
        this.store = store;
        this.row = row;
    }

    @SuppressWarnings("unchecked")
    public <E> E get(String fieldName) {
        Object value = RealmStore.read(RealmStore.field(row.getClass(), fieldName), row);
        if (value instanceof RealmModel) return (E) new DynamicRealmObject(store, value);
        if (value instanceof RealmList) return (E) getList(fieldName);
        return (E) value;
    }

    public long getLong(String fieldName) {
        return ((Number) RealmStore.read(RealmStore.field(row.getClass(), fieldName), row)).longValue();
    }

    public int getInt(String fieldName) {
        return ((Number) RealmStore.read(RealmStore.field(row.getClass(), fieldName), row)).intValue();
    }

    public boolean getBoolean(String fieldName) {
        return (Boolean) RealmStore.read(RealmStore.field(row.getClass(), fieldName), row);
    }

    public String getString(String fieldName) {
        return (String) RealmStore.read(RealmStore.field(row.getClass(), fieldName), row);
    }

    public DynamicRealmObject getObject(String fieldName) {
        Object value = RealmStore.read(RealmStore.field(row.getClass(), fieldName), row);
        return value == null ? null : new DynamicRealmObject(store, value);
    }

    public RealmList<DynamicRealmObject> getList(String fieldName) {
        // A fresh unmanaged list is built on each call, so adding to it leaves the stored field
        // unchanged and its where() throws, while Realm Java returns a managed list tied to the
        // object.
        RealmList<DynamicRealmObject> list = new RealmList<>();
        Object value = RealmStore.read(RealmStore.field(row.getClass(), fieldName), row);
        if (value != null) {
            for (Object element : (List<?>) value) list.rawAdd(new DynamicRealmObject(store, element));
        }
        return list;
    }

    public void setList(String fieldName, RealmList<?> list) {
        store.checkInTransaction();
        List<Object> elements = new ArrayList<>();
        for (Object element : list) elements.add(RealmStore.unwrap(element));
        RealmList<Object> stored = new RealmList<>();
        for (Object element : elements) stored.rawAdd(element);
        RealmStore.write(RealmStore.field(row.getClass(), fieldName), row, stored);
    }

    public String getType() {
        return RealmStore.className(row.getClass());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DynamicRealmObject && ((DynamicRealmObject) o).row == row;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(row);
    }
}
