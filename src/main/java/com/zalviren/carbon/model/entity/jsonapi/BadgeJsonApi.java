/*
 * Read-only JSON:API resource of type "badge" belonging to one event, with a name, a color, a
 * no-track flag and an order value. The color stays the raw string from the payload, and nothing
 * here parses it.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "badge")
public class BadgeJsonApi extends Resource {

    private static final long serialVersionUID = 257530151542738677L;
    @Json(name = "event_id")
    private long eventId;
    private String name;
    private String color;
    @Json(name = "is_no_track")
    private boolean isNoTrack;
    @Json(name = "order_value")
    private int orderValue;

    public long getEventId() {
        return eventId;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public boolean isNoTrack() {
        return isNoTrack;
    }

    public int getOrderValue() {
        return orderValue;
    }
}
