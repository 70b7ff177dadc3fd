/*
 * Accessor pairs through which Realm reads and writes a string id and a long timestamp.
 */
package io.realm;


public interface com_zalviren_carbon_model_entity_realtime_UserBoardRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
}
