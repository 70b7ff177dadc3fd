/*
 * Maps an "upload" resource: the URL of an uploaded file, its content_type and its size.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "upload")
public class UploadJsonApi extends Resource {

    private static final long serialVersionUID = 381920475110376421L;
    private String url;
    @Json(name = "content_type")
    private String contentType;
    /**
     * Stays 0 when size is absent; its unit is not defined here.
     */
    private long size;

    public String getUrl() {
        return url;
    }

    public String getContentType() {
        return contentType;
    }

    public long getSize() {
        return size;
    }
}
