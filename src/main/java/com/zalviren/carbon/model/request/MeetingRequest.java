/*
 * A Moshi request body for a meeting with one receiver in a conversation. The constructor sets all
 * seven fields in order, and there are no setters.
 */
package com.zalviren.carbon.model.request;

import com.squareup.moshi.Json;

public class MeetingRequest {

    @Json(name = "receiver_id")
    private long receiverId;
    @Json(name = "conversation_id")
    private String conversationId;
    private String message;
    /**
     * The start and end times are longs stored as given. The time zone travels separately as a
     * string, so the receiving side can interpret both times in that zone.
     */
    @Json(name = "start_time")
    private long startTime;
    @Json(name = "end_time")
    private long endTime;
    private String location;
    @Json(name = "time_zone")
    private String timeZone;

    public MeetingRequest(long receiverId, String conversationId, String message, long startTime, long endTime,
                          String location, String timeZone) {
        this.receiverId = receiverId;
        this.conversationId = conversationId;
        this.message = message;
        this.startTime = startTime;
        this.endTime = endTime;
        this.location = location;
        this.timeZone = timeZone;
    }
}
