/*
 * Stores a reminder for one session in Realm: which session, event and component it belongs to,
 * the session's name and start time copied in, and the chosen reminder option. It has no
 * conversion logic; callers set each field.
 */
package com.zalviren.carbon.model.entity;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class Reminder implements RealmModel {

    /**
     * Unlike the other entities here the primary key is an int, so ids must fit in 32 bits and
     * stay unique among stored reminders.
     */
    @PrimaryKey
    private int id;
    private long sessionId;
    private long eventId;
    private long componentId;
    /**
     * Name and start time are kept on the reminder itself, so reading it needs no session lookup.
     */
    private String sessionName;
    private long sessionStartTime;
    private int reminderOption;

    public Reminder() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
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

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public long getSessionStartTime() {
        return sessionStartTime;
    }

    public void setSessionStartTime(long sessionStartTime) {
        this.sessionStartTime = sessionStartTime;
    }

    public int getReminderOption() {
        return reminderOption;
    }

    public void setReminderOption(int reminderOption) {
        this.reminderOption = reminderOption;
    }
}
