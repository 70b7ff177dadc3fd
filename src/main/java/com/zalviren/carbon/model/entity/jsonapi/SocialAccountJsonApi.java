/*
 * Maps a "social_account" resource: an account detail string for an event component, with its kind
 * given as a numeric type_id.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "social_account")
public class SocialAccountJsonApi extends Resource {

    private static final long serialVersionUID = 668553823394250641L;
    @Json(name = "component_id")
    private long componentId;
    /**
     * Raw int code; its meanings are not defined in this class.
     */
    @Json(name = "type_id")
    private int typeId;
    private String detail;

    public long getComponentId() {
        return componentId;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getDetail() {
        return detail;
    }
}
