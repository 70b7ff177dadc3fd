/*
 * Read-only JSON:API resource of type "attendee_filter": a display name, a key and an order value,
 * filled by Moshi and exposed only through getters.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "attendee_filter")
public class AttendeeFilterJsonApi extends Resource {

    private static final long serialVersionUID = 118524553037123627L;
    private String name;
    private String key;
    @Json(name = "order_value")
    private int orderValue;

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public int getOrderValue() {
        return orderValue;
    }
}
