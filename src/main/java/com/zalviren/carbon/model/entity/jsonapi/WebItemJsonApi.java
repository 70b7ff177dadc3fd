/*
 * Maps a "web_item" resource: a named URL tied to an event and one of its components.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "web_item")
public class WebItemJsonApi extends Resource {

    private static final long serialVersionUID = 426876077521298480L;
    /**
     * event_id and component_id read 0 when absent.
     */
    @Json(name = "event_id")
    private long eventId;
    @Json(name = "component_id")
    private long componentId;
    private String name;
    /**
     * The URL text as sent; nothing here checks its form.
     */
    private String url;

    public long getEventId() {
        return eventId;
    }

    public long getComponentId() {
        return componentId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
