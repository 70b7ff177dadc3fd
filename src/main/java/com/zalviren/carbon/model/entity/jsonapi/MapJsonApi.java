/*
 * Read-only JSON:API resource of type "map": a named picture with integer width and height, placed
 * in one event and component and ranked by order value. It also holds a to-many link to regions,
 * which is resolved only when requested.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

import moe.banana.jsonapi2.HasMany;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "map")
public class MapJsonApi extends Resource {

    private static final long serialVersionUID = 67172583418485268L;
    @Json(name = "event_id")
    private long eventId;
    @Json(name = "component_id")
    private long componentId;
    private String name;
    @Json(name = "picture_url")
    private String pictureUrl;
    private int width;
    private int height;
    @Json(name = "order_value")
    private int orderValue;
    /**
     * Null when the map has no regions relationship; getRegionJsonApis turns that case into an
     * empty list.
     */
    @Nullable
    private HasMany<RegionJsonApi> regions;

    public long getEventId() {
        return eventId;
    }

    public long getComponentId() {
        return componentId;
    }

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getOrderValue() {
        return orderValue;
    }

    public List<RegionJsonApi> getRegionJsonApis() {
        // Resolves the region resources through the document the map was parsed from. Otherwise it
        // returns a fresh empty list, never null.
        if (regions != null) return regions.get(getDocument());
        return new ArrayList<>();
    }
}
