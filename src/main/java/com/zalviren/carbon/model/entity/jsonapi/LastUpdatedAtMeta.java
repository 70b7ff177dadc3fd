package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

/**
 * Document meta of the list calls: server time of the newest change, sent back as last_updated_at to get
 * only the difference next time.
 */
public class LastUpdatedAtMeta {

    @Json(name = "last_updated_at")
    private long lastUpdatedAt;

    public long getLastUpdatedAt() {
        return lastUpdatedAt;
    }
}
