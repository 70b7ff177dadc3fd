/*
 * Maps a "qr_item" resource: a named code string tied to an event and one of its components.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "qr_item")
public class QrItemJsonApi extends Resource {

    private static final long serialVersionUID = 633368384275146404L;
    @Json(name = "event_id")
    private long eventId;
    @Json(name = "component_id")
    private long componentId;
    private String name;
    /**
     * The code text as sent; nothing here checks or formats it.
     */
    private String code;

    public long getEventId() {
        return eventId;
    }

    public long getComponentId() {
        return componentId;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
