/*
 * A Realm-stored record that pairs an event id with a component id under its own primary-key id.
 * It holds plain fields behind getters and setters and does no work of its own.
 */
package com.zalviren.carbon.model.entity;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class ComponentNotify implements RealmModel {

    @PrimaryKey
    private long id;
    private long eventId;
    private long componentId;

    /**
     * Realm needs this public no-argument constructor to build instances when it reads rows.
     */
    public ComponentNotify() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }
}
