/*
 * A request body with one is_liked flag. Because the field is primitive, it is written whether it
 * is true or false.
 */
package com.zalviren.carbon.model.request;

import com.squareup.moshi.Json;

public class LikeRequest {

    @Json(name = "is_liked")
    private boolean isLiked;

    public LikeRequest(boolean isLiked) {
        this.isLiked = isLiked;
    }
}
