package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "region")
public class RegionJsonApi extends Resource {

    private static final long serialVersionUID = 796295579237787695L;
    @Json(name = "event_id")
    private long eventId;
    @Json(name = "component_id")
    private long componentId;
    @Json(name = "map_id")
    private long mapId;
    private String name;
    private float x;
    private float y;
    @Json(name = "has_links")
    private boolean hasLinks;

    public long getEventId() {
        return eventId;
    }

    public long getComponentId() {
        return componentId;
    }

    public long getMapId() {
        return mapId;
    }

    public String getName() {
        return name;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public boolean isHasLinks() {
        return hasLinks;
    }
}
