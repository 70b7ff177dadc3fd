/*
 * Maps a "watcher" resource: a viewer count and a flag saying whether that count is enabled.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "watcher")
public class WatcherJsonApi extends Resource {

    private static final long serialVersionUID = 546802404325913327L;
    @Json(name = "viewer_count")
    private long viewerCount;
    /**
     * Absent members read as false and 0, so a missing flag hides the count.
     */
    @Json(name = "viewer_count_enabled")
    private boolean viewerCountEnabled;

    public long getViewerCount() {
        return viewerCount;
    }

    public boolean getViewerCountEnabled() {
        return viewerCountEnabled;
    }
}
