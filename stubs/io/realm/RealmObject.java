// Stand-in for Realm Java (io.realm:realm-android-library): optional base class of models, with the static helpers
// that also take plain RealmModel implementations.
package io.realm;

public abstract class RealmObject implements RealmModel {

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public final boolean isValid() {
        return isValid(this);
    }

    public final boolean isManaged() {
        return isManaged(this);
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore store = RealmStore.managing(object);
        if (store == null) throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        store.delete(object);
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        RealmStore store = RealmStore.managing(object);
        return object != null && (store == null || store.isManaged(RealmStore.unwrap(object)));
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return RealmStore.managing(object) != null;
    }
}
