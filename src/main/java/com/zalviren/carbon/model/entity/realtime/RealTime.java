/*
 * The base change notice that every realtime payload class here extends. It is filled either from
 * the Firebase database, through PropertyName, or by Gson, through SerializedName. Every field
 * carries both annotations with the same snake_case key, so both readers see one shape of data.
 * Subclasses add only the payload of one kind of change.
 */
package com.zalviren.carbon.model.entity.realtime;

import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;

/**
 * A change notice from the realtime database: which object of which event and component changed, and when.
 */
public class RealTime {

    /**
     * When a key changes, change both annotations together, because Firebase reads one and Gson
     * reads the other. If only one is changed, that reader silently leaves the field at its
     * default.
     */
    @PropertyName("id")
    @SerializedName("id")
    private long id;
    @PropertyName("event_id")
    @SerializedName("event_id")
    private long eventId;
    @PropertyName("component_id")
    @SerializedName("component_id")
    private long componentId;
    /**
     * A plain int code whose meanings are not defined in this class.
     */
    @PropertyName("type")
    @SerializedName("type")
    private int type;
    /**
     * A primitive long, so a notice without last_updated_at reads as 0.
     */
    @PropertyName("last_updated_at")
    @SerializedName("last_updated_at")
    private long lastUpdatedAt;
    /**
     * Defaults to false when the key is absent, so a notice only asks for the user to be notified
     * when the data sets this explicitly.
     */
    @PropertyName("notify_user")
    @SerializedName("notify_user")
    private boolean notifyUser;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public void setLastUpdatedAt(long lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    public boolean isNotifyUser() {
        return notifyUser;
    }

    public void setNotifyUser(boolean notifyUser) {
        this.notifyUser = notifyUser;
    }
}
