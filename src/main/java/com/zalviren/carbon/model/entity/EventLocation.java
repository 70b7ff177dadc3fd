/*
 * A Realm-stored place and time span for an event: a name, a timezone, start and end times as
 * longs, and coordinates kept as strings. Event.summaryFromJsonApi creates one per event, gives it
 * the event's own id, and leaves latitude and longitude unset.
 */
package com.zalviren.carbon.model.entity;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class EventLocation implements RealmModel {

    @PrimaryKey
    private long id;
    private String name;
    private String timezone;
    private long startTime;
    private long endTime;
    /**
     * Coordinates are strings, not numbers, so readers must parse them and cope with null, which
     * is what the JSON factory leaves here.
     */
    private String latitude;
    private String longitude;

    public EventLocation() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
