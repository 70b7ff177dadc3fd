/*
 * A RealTime change notice that carries a session's attendee_count. Firebase and Gson read it
 * under the same key.
 */
package com.zalviren.carbon.model.entity.realtime;

import com.google.firebase.database.PropertyName;
import com.google.gson.annotations.SerializedName;

public class SessionJoin extends RealTime {

    /**
     * A primitive long that reads as 0 when the key is missing.
     */
    @PropertyName("attendee_count")
    @SerializedName("attendee_count")
    private long attendeeCount;

    public long getAttendeeCount() {
        return attendeeCount;
    }

    public void setAttendeeCount(long attendeeCount) {
        this.attendeeCount = attendeeCount;
    }
}
