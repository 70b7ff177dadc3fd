/*
 * Extends the shared attendee base with an event id, an external user id and a checked-in flag,
 * registered under JSON:API type "attendee". The flag reads false whenever its key is absent,
 * because the field is a primitive boolean.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;
import com.zalviren.carbon.model.entity.jsonapi.base.BaseAttendeeJsonApi;

import moe.banana.jsonapi2.JsonApi;

@JsonApi(type = "attendee")
public class AttendeeJsonApi extends BaseAttendeeJsonApi {

    private static final long serialVersionUID = 681908830000302584L;
    @Json(name = "event_id")
    private long eventId;
    @Json(name = "external_user_id")
    private String externalUserId;
    @Json(name = "is_checked_in")
    private boolean isCheckedIn;

    public long getEventId() {
        return eventId;
    }

    public String getExternalUserId() {
        return externalUserId;
    }

    public boolean isCheckedIn() {
        return isCheckedIn;
    }
}
