/*
 * A Realm record that keeps, per string id, the last time one board's data was brought up to date.
 * It implements the generated Realm proxy interface. The getters and the two-argument constructor
 * go through the realmGet$ and realmSet$ accessors instead of the fields. A managed proxy subclass
 * overrides those accessors, so reads and writes reach the stored row rather than the plain Java
 * fields. The class has no public setters.
 */
package com.zalviren.carbon.model.entity.realtime;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zalviren_carbon_model_entity_realtime_UserBoardRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * The last time the user's data of one board (a key built from type, event, component and user) was
 * brought up to date.
 */
@RealmClass
public class UserBoard implements RealmModel, com_zalviren_carbon_model_entity_realtime_UserBoardRealmProxyInterface {

    /**
     * The primary key, so Realm stores at most one UserBoard per id.
     */
    @PrimaryKey
    private String id;
    private long timestamp;

    /**
     * Realm needs a public no-argument constructor. It also injects the object context when the
     * instance is a proxy.
     */
    public UserBoard() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public UserBoard(String id, long timestamp) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Sets through the accessors so that a managed proxy writes to its storage. Assigning the
        // fields directly would bypass it.
        realmSet$id(id);
        realmSet$timestamp(timestamp);
    }

    /**
     * Reads through realmGet$ for the same reason: on a managed proxy the plain field is not what
     * Realm stores.
     */
    public String getId() {
        return realmGet$id();
    }

    public long getTimestamp() {
        return realmGet$timestamp();
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
