/*
 * A plain object that Moshi fills from JSON, carrying a session's id, name and time span; only id,
 * name, startTime and endTime are held.
 */
package com.zalviren.carbon.model.entity;

import com.squareup.moshi.Json;

public class ConflictedSession {

    private long id;
    private String name;
    /**
     * Without this name Moshi would look for a startTime key, find none in snake_case JSON, and
     * leave the field at zero.
     */
    @Json(name = "start_time")
    private long startTime;
    @Json(name = "end_time")
    private long endTime;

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
}
