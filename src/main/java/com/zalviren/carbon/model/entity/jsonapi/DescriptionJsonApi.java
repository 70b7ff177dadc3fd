/*
 * Read-only JSON:API resource of type "description" holding one text value for an event and
 * component; Moshi fills all three fields, and they are only read afterwards.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "description")
public class DescriptionJsonApi extends Resource {

    private static final long serialVersionUID = 661923726382437551L;
    @Json(name = "event_id")
    private long eventId;
    @Json(name = "component_id")
    private long componentId;
    private String value;

    public long getEventId() {
        return eventId;
    }

    public long getComponentId() {
        return componentId;
    }

    public String getValue() {
        return value;
    }
}
