// Stand-in for Realm Java (io.realm:realm-android-library): called after a commit that changed what it watches.
package io.realm;

public interface RealmChangeListener<T> {

    void onChange(T t);
}
