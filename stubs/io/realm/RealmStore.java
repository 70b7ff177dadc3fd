// Stand-in for Realm Java (io.realm:realm-android-library): the in-memory object store behind Realm, DynamicRealm,
// RealmQuery, RealmResults and RealmList (package-private; the real library keeps this in its native core).
// Stored ("managed") objects are instances of the model classes themselves, kept per class and by @PrimaryKey.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private final ReentrantLock writeLock = new ReentrantLock();
    private Map<Class<?>, Table> tables = new LinkedHashMap<>();
    private Set<Object> managed = identitySet();
    private final Set<Object> removed = identitySet();
    private final List<RealmResults<?>> observed = new CopyOnWriteArrayList<>();
    private Map<Class<?>, Table> tablesBeforeTransaction;
    private Set<Object> managedBeforeTransaction;
    long version;

    static synchronized RealmStore of(RealmConfiguration configuration) {
        RealmStore store = STORES.get(configuration.getPath());
        if (store == null) {
            store = new RealmStore();
            STORES.put(configuration.getPath(), store);
        }
        return store;
    }

    static synchronized RealmStore managing(Object object) {
        Object row = unwrap(object);
        for (RealmStore store : STORES.values()) {
            if (store.isManaged(row) || store.wasRemoved(row)) return store;
        }
        return null;
    }

    static Object unwrap(Object object) {
        return object instanceof DynamicRealmObject ? ((DynamicRealmObject) object).row : object;
    }

    private static Set<Object> identitySet() {
        return Collections.newSetFromMap(new IdentityHashMap<>());
    }

    // ---- model reflection

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.isAnnotationPresent(Ignore.class)) continue;
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) return field;
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        }
        return null;
    }

    static String className(Class<?> clazz) {
        RealmClass realmClass = clazz.getAnnotation(RealmClass.class);
        return realmClass != null && !realmClass.name().isEmpty() ? realmClass.name() : clazz.getSimpleName();
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object key(Object primaryKey) {
        if (primaryKey instanceof Number && !(primaryKey instanceof Double) && !(primaryKey instanceof Float)) {
            return ((Number) primaryKey).longValue();
        }
        return primaryKey;
    }

    @SuppressWarnings("unchecked")
    static <E> E newInstance(Class<E> clazz) {
        try {
            // A constructor of any visibility works here, whereas Realm's annotation processor
            // requires a public no-argument constructor.
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create an instance of " + clazz.getName()
                    + ": a RealmModel needs a no-argument constructor.", e);
        }
    }

    // ---- reads

    synchronized boolean isManaged(Object object) {
        return managed.contains(object);
    }

    synchronized boolean wasRemoved(Object object) {
        return removed.contains(object);
    }

    synchronized List<Object> rows(Class<?> clazz) {
        Table table = tables.get(clazz);
        return table == null ? new ArrayList<>() : new ArrayList<>(table.rows);
    }

    synchronized List<Object> rows(String className) {
        List<Object> rows = new ArrayList<>();
        for (Table table : tables.values()) {
            if (className(table.clazz).equals(className)) rows.addAll(table.rows);
        }
        return rows;
    }

    // ---- transactions

    void beginTransaction() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
        synchronized (this) {
            tablesBeforeTransaction = new LinkedHashMap<>();
            for (Map.Entry<Class<?>, Table> entry : tables.entrySet()) {
                tablesBeforeTransaction.put(entry.getKey(), entry.getValue().copy());
            }
            managedBeforeTransaction = identitySet();
            managedBeforeTransaction.addAll(managed);
        }
    }

    void commitTransaction() {
        checkInTransaction();
        try {
            synchronized (this) {
                settle();
                tablesBeforeTransaction = null;
                managedBeforeTransaction = null;
                version++;
            }
        } finally {
            writeLock.unlock();
        }
        for (RealmResults<?> results : observed) {
            results.notifyIfChanged();
        }
    }

    /**
     * Brings back the rows, keys and links of the moment the transaction began; field values changed on
     * stored objects in place stay changed.
     */
    void cancelTransaction() {
        checkInTransaction();
        try {
            synchronized (this) {
                tables = tablesBeforeTransaction;
                managed = managedBeforeTransaction;
                removed.removeAll(managed);
                tablesBeforeTransaction = null;
                managedBeforeTransaction = null;
                version++;
            }
        } finally {
            writeLock.unlock();
        }
    }

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    /**
     * Only store calls make this check; assigning a field of a stored object outside a transaction
     * goes through unchecked, whereas Realm's generated setters throw IllegalStateException.
     */
    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // ---- writes (callers hold the transaction)

    @SuppressWarnings("unchecked")
    synchronized <E> E copyOrUpdate(E object, boolean update) {
        checkInTransaction();
        E stored = (E) upsert(object, update, new IdentityHashMap<>());
        version++;
        return stored;
    }

    private Table table(Class<?> clazz) {
        Table table = tables.get(clazz);
        if (table == null) {
            table = new Table(clazz, primaryKey(clazz));
            tables.put(clazz, table);
        }
        return table;
    }

    private Object upsert(Object source, boolean update, Map<Object, Object> done) {
        if (managed.contains(source)) return source;
        Object target = done.get(source);
        if (target != null) return target;
        Table table = table(source.getClass());
        Object primaryKey = null;
        // Without a primary key, an update just adds a new row; Realm's copyToRealmOrUpdate throws
        // IllegalArgumentException for such a class.
        if (table.primaryKey != null) {
            primaryKey = key(read(table.primaryKey, source));
            target = table.byKey.get(primaryKey);
            if (target != null && !update) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + primaryKey
                        + " .(" + className(source.getClass()) + ")");
            }
        }
        if (target == null) {
            target = newInstance(source.getClass());
            table.rows.add(target);
            managed.add(target);
            if (table.primaryKey != null) table.byKey.put(primaryKey, target);
        }
        done.put(source, target);
        for (Field field : fields(source.getClass())) {
            Object value = read(field, source);
            if (value instanceof RealmModel) {
                write(field, target, upsert(value, update, done));
            } else if (value instanceof RealmList || (value == null && field.getType() == RealmList.class)) {
                // a stored object's list is never null, as in Realm
                List<Object> elements = value == null ? new ArrayList<>() : new ArrayList<>((RealmList<?>) value);
                Object current = read(field, target);
                RealmList<Object> list = current instanceof RealmList && ((RealmList<?>) current).store == this
                        ? (RealmList<Object>) current : new RealmList<>();
                list.rawClear();
                for (Object element : elements) {
                    list.rawAdd(element instanceof RealmModel ? upsert(element, update, done) : element);
                }
                list.store = this;
                write(field, target, list);
            } else {
                write(field, target, value);
            }
        }
        return target;
    }

    synchronized void delete(Object object) {
        checkInTransaction();
        Object row = unwrap(object);
        Table table = tables.get(row.getClass());
        // An unmanaged or already deleted object is ignored silently here; Realm's deleteFromRealm
        // throws for both.
        if (table == null || !managed.remove(row)) return;
        for (int i = 0; i < table.rows.size(); i++) {
            if (table.rows.get(i) == row) {
                table.rows.remove(i);
                break;
            }
        }
        if (table.primaryKey != null) {
            Object primaryKey = key(read(table.primaryKey, row));
            if (table.byKey.get(primaryKey) == row) table.byKey.remove(primaryKey);
        }
        // The deleted object keeps its field values and stays readable, whereas in Realm it
        // becomes invalid and reading it throws IllegalStateException.
        removed.add(row);
        version++;
    }

    synchronized void deleteAll(Class<?> clazz) {
        for (Object row : rows(clazz)) delete(row);
    }

    synchronized void deleteAll() {
        for (Class<?> clazz : new ArrayList<>(tables.keySet())) deleteAll(clazz);
    }

    /**
     * What the generated proxies do on each write, done once at commit: links to deleted objects are
     * cleared, unmanaged objects set on stored ones are stored, and primary-key indexes are rebuilt.
     */
    @SuppressWarnings("unchecked")
    private void settle() {
        Map<Object, Object> done = new IdentityHashMap<>();
        for (Table table : new ArrayList<>(tables.values())) {
            for (Object row : new ArrayList<>(table.rows)) {
                for (Field field : fields(row.getClass())) {
                    Object value = read(field, row);
                    if (value instanceof RealmModel) {
                        if (removed.contains(value)) {
                            write(field, row, null);
                        } else if (!managed.contains(value)) {
                            write(field, row, upsert(value, true, done));
                        }
                    } else if (value instanceof RealmList) {
                        RealmList<Object> list = (RealmList<Object>) value;
                        if (list.store != this) {
                            RealmList<Object> stored = new RealmList<>();
                            for (Object element : list) {
                                if (removed.contains(element)) continue;
                                stored.rawAdd(element instanceof RealmModel ? upsert(element, true, done) : element);
                            }
                            stored.store = this;
                            write(field, row, stored);
                        } else {
                            for (int i = list.size() - 1; i >= 0; i--) {
                                Object element = list.get(i);
                                if (removed.contains(element)) {
                                    list.rawRemove(i);
                                } else if (element instanceof RealmModel && !managed.contains(element)) {
                                    list.rawSet(i, upsert(element, true, done));
                                }
                            }
                        }
                    }
                }
            }
        }
        // A primary key changed in place on a stored object becomes its new key here, and a
        // duplicate simply overwrites the earlier entry; Realm throws when the primary key of a
        // managed object is changed.
        for (Table table : tables.values()) {
            if (table.primaryKey == null) continue;
            table.byKey.clear();
            for (Object row : table.rows) {
                table.byKey.put(key(read(table.primaryKey, row)), row);
            }
        }
    }

    // ---- copies and change detection

    @SuppressWarnings("unchecked")
    static Object detach(Object source, Map<Object, Object> done) {
        Object copy = done.get(source);
        if (copy != null) return copy;
        copy = newInstance(source.getClass());
        done.put(source, copy);
        for (Field field : fields(source.getClass())) {
            Object value = read(field, source);
            if (value instanceof RealmModel) {
                value = detach(value, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<Object>) value) {
                    list.rawAdd(element instanceof RealmModel ? detach(element, done) : element);
                }
                value = list;
            }
            write(field, copy, value);
        }
        return copy;
    }

    void observe(RealmResults<?> results) {
        if (!observed.contains(results)) observed.add(results);
    }

    void forget(RealmResults<?> results) {
        observed.remove(results);
    }

    synchronized long fingerprint(List<?> rows) {
        Set<Object> seen = identitySet();
        long hash = rows.size();
        for (Object row : rows) {
            hash = 31 * hash + hash(unwrap(row), 2, seen);
        }
        return hash;
    }

    private long hash(Object object, int depth, Set<Object> seen) {
        long hash = System.identityHashCode(object);
        if (object == null || depth == 0 || !seen.add(object)) return hash;
        for (Field field : fields(object.getClass())) {
            Object value = read(field, object);
            if (value instanceof RealmModel) {
                hash = 31 * hash + hash(value, depth - 1, seen);
            } else if (value instanceof List) {
                for (Object element : (List<?>) value) {
                    hash = 31 * hash + (element instanceof RealmModel ? hash(element, depth - 1, seen) : Objects.hashCode(element));
                }
                hash = 31 * hash + ((List<?>) value).size();
            } else if (value != null && value.getClass().isArray()) {
                hash = 31 * hash + Arrays.deepHashCode(new Object[]{value});
            } else {
                hash = 31 * hash + Objects.hashCode(value);
            }
        }
        return hash;
    }

    private static final class Table {

        final Class<?> clazz;
        final Field primaryKey;
        final List<Object> rows = new ArrayList<>();
        final Map<Object, Object> byKey = new HashMap<>();

        Table(Class<?> clazz, Field primaryKey) {
            this.clazz = clazz;
            this.primaryKey = primaryKey;
        }

        Table copy() {
            Table copy = new Table(clazz, primaryKey);
            copy.rows.addAll(rows);
            copy.byKey.putAll(byKey);
            return copy;
        }
    }
}
