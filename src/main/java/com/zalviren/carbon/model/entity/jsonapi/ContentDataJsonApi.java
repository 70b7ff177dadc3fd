package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * The "content_data" attribute of an item: the file or stream behind a content item.
 */
public class ContentDataJsonApi implements Serializable {

    private static final long serialVersionUID = 3620952710187254683L;
    private String url;
    @Json(name = "thumbnail_url")
    private String thumbnailUrl;
    @Json(name = "file_name")
    private String fileName;

    public String getUrl() {
        return url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getFileName() {
        return fileName;
    }
}
