/*
 * A Moshi request body holding exactly one of three values, each set by its own constructor. The
 * fields are boxed or reference types, so the two that are not set stay null, and Moshi leaves
 * null fields out by default.
 */
package com.zalviren.carbon.model.request;

import com.squareup.moshi.Json;

public class ConnectionRequest {

    @Json(name = "user_id")
    private Long userId;
    @Json(name = "is_bookmark")
    private Boolean isBookmark;
    private String note;

    public ConnectionRequest(long userId) {
        this.userId = userId;
    }

    public ConnectionRequest(boolean isBookmark) {
        this.isBookmark = isBookmark;
    }

    public ConnectionRequest(String note) {
        this.note = note;
    }
}
