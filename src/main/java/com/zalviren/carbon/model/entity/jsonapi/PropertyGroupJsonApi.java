/*
 * Maps a "property_group" resource: a name and value pair with a sort position taken from
 * order_value.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "property_group")
public class PropertyGroupJsonApi extends Resource {

    private static final long serialVersionUID = 493234416758609302L;
    private String name;
    private String value;
    /**
     * Stays 0 when order_value is missing.
     */
    @Json(name = "order_value")
    private int orderValue;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getOrderValue() {
        return orderValue;
    }
}
