/*
 * Read-only JSON:API resource of type "lobby_block": a named, ordered block under one event and
 * component, with a block type string and two flags, has_content_to_fetch and is_active. No
 * content is linked here; lobby_block_content resources carry a block_id field of their own.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "lobby_block")
public class LobbyBlockJsonApi extends Resource {

    private static final long serialVersionUID = 81322089253834153L;
    @Json(name = "event_id")
    private long eventId;
    @Json(name = "component_id")
    private long componentId;
    private String name;
    @Json(name = "block_type")
    private String blockType;
    @Json(name = "order_value")
    private int orderValue;
    @Json(name = "has_content_to_fetch")
    private boolean hasContentToFetch;
    @Json(name = "is_active")
    private boolean isActive;

    public long getEventId() {
        return eventId;
    }

    public long getComponentId() {
        return componentId;
    }

    public String getName() {
        return name;
    }

    public String getBlockType() {
        return blockType;
    }

    public int getOrderValue() {
        return orderValue;
    }

    /**
     * The getter puts the is prefix before the field name, giving isHasContentToFetch, and an
     * absent key reads false.
     */
    public boolean isHasContentToFetch() {
        return hasContentToFetch;
    }

    public boolean isActive() {
        return isActive;
    }
}
