/*
 * A request body with a caption and a picture URL, fixed at construction. The URL is sent as
 * picture_url.
 */
package com.zalviren.carbon.model.request;

import com.squareup.moshi.Json;

public class PostRequest {

    private String caption;
    @Json(name = "picture_url")
    private String pictureUrl;

    public PostRequest(String caption, String pictureUrl) {
        this.caption = caption;
        this.pictureUrl = pictureUrl;
    }
}
