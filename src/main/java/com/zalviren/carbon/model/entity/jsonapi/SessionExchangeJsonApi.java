/*
 * Maps a "session_exchange" resource: an attendance flag, a note and a reminder time tied to the
 * session given by session_id.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "session_exchange")
public class SessionExchangeJsonApi extends Resource {

    private static final long serialVersionUID = 104372402615360507L;
    @Json(name = "session_id")
    private long sessionId;
    @Json(name = "is_attending")
    private boolean isAttending;
    private String note;
    /**
     * Stays 0 when reminder_time is absent, so a zero value and a missing reminder read the same.
     */
    @Json(name = "reminder_time")
    private long reminderTime;

    public long getSessionId() {
        return sessionId;
    }

    public boolean isAttending() {
        return isAttending;
    }

    public String getNote() {
        return note;
    }

    public long getReminderTime() {
        return reminderTime;
    }
}
