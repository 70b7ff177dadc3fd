/*
 * Request body that pairs a stream id with a session id, which Moshi writes as stream_id and
 * session_id.
 */
package com.zalviren.carbon.model.request;

import com.squareup.moshi.Json;

public class WatcherRequest {

    @Json(name = "stream_id")
    private String streamId;
    @Json(name = "session_id")
    private long sessionId;

    public WatcherRequest(String streamId, long sessionId) {
        this.streamId = streamId;
        this.sessionId = sessionId;
    }
}
