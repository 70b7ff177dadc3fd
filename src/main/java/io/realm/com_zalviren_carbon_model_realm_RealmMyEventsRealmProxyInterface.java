/*
 * Accessor pairs through which Realm reads and writes an int id and an untyped RealmList of
 * events.
 */
package io.realm;


public interface com_zalviren_carbon_model_realm_RealmMyEventsRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public RealmList realmGet$events();
    public void realmSet$events(RealmList value);
}
