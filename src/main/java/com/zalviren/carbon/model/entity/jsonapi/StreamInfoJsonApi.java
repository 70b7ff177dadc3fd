/*
 * Registers the "stream_info" resource type with no attributes beyond those of Resource.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "stream_info")
public class StreamInfoJsonApi extends Resource {

    private static final long serialVersionUID = 226600546420708679L;


}
