/*
 * Read-only JSON:API resource of type "identifier" wrapping a single string. Its key matches the
 * field name, so no @Json mapping is needed.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "identifier")
public class IdentifierJsonApi extends Resource {

    private static final long serialVersionUID = 737062179473666137L;
    private String identifier;

    public String getIdentifier() {
        return identifier;
    }
}
