/*
 * Maps a "track" resource of an event component, which sessions reference through their tracks
 * relationship. A track carries a name, a color and a sort position.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "track")
public class TrackJsonApi extends Resource {

    private static final long serialVersionUID = 831007817303980841L;
    @Json(name = "event_id")
    private long eventId;
    @Json(name = "component_id")
    private long componentId;
    private String name;
    /**
     * The color stays a string as sent; no parsing happens here.
     */
    private String color;
    @Json(name = "order_value")
    private int orderValue;

    public long getEventId() {
        return eventId;
    }

    public long getComponentId() {
        return componentId;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public int getOrderValue() {
        return orderValue;
    }
}
