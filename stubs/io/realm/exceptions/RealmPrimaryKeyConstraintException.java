// Stand-in for Realm Java (io.realm:realm-android-library): thrown by copyToRealm/insert for a primary key that is taken.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {

    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
