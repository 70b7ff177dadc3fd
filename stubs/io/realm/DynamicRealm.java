// Stand-in for Realm Java (io.realm:realm-android-library): the store read by class and field names.
package io.realm;

import java.io.Closeable;

public class DynamicRealm implements Closeable {

    private final RealmConfiguration configuration;
    private final RealmStore store;
    private boolean closed;

    private DynamicRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.of(configuration);
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        return new DynamicRealm(configuration);
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        return new RealmQuery<>(store, className);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public boolean isInTransaction() {
        return store.isInTransaction();
    }

    @Override
    public void close() {
        // Only sets a flag, so later calls still work, while Realm Java throws
        // IllegalStateException when a closed instance is used.
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
