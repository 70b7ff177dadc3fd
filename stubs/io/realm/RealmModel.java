// Stand-in for Realm Java (io.realm:realm-android-library): marker interface of model classes.
package io.realm;

public interface RealmModel {
}
