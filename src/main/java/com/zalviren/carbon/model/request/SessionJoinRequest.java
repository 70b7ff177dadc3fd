/*
 * A Moshi request body for joining a session. is_attending is a primitive and is always written.
 * reminder_option is an Integer that may be null, and Moshi omits it by default.
 */
package com.zalviren.carbon.model.request;

import com.squareup.moshi.Json;

public class SessionJoinRequest {

    @Json(name = "is_attending")
    private boolean isAttending;
    @Json(name = "reminder_option")
    private Integer reminderOption;

    public SessionJoinRequest(boolean isAttending, Integer reminderOption) {
        this.isAttending = isAttending;
        this.reminderOption = reminderOption;
    }
}
