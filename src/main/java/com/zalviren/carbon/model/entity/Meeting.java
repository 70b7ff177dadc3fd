/*
 * Realm record of a meeting between a source id and a target id, with a name, location, start
 * time, duration, integer status and responded flag. The class also serves Firestore mapping,
 * where only the responded flag carries an explicit field name.
 */
package com.zalviren.carbon.model.entity;

import com.google.firebase.firestore.PropertyName;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class Meeting implements RealmModel {

    @PrimaryKey
    private long id;
    private long sourceId;
    private long targetId;
    private String name;
    private String location;
    private long startTime;
    private long duration;
    /**
     * Integer code whose values are not interpreted in this class.
     */
    private int status;
    private boolean isResponded;

    public Meeting() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSourceId() {
        return sourceId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * PropertyName on both the getter and the setter makes Firestore read and write this value
     * under "is_responded". Without it, the name derived from isResponded and setResponded would
     * be "responded".
     */
    @PropertyName("is_responded")
    public boolean isResponded() {
        return isResponded;
    }

    @PropertyName("is_responded")
    public void setResponded(boolean isResponded) {
        this.isResponded = isResponded;
    }
}
