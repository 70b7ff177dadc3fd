// Stand-in for Realm Java (io.realm:realm-android-library). The in-memory store starts empty on every run, so a
// migration is never due and migrate is never called.
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
