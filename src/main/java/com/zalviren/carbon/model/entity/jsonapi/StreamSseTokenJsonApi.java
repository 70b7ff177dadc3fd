/*
 * Maps a "stream_sse_token" resource carrying two token strings, token and token_secondary, read
 * as plain attributes.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "stream_sse_token")
public class StreamSseTokenJsonApi extends Resource {

    private static final long serialVersionUID = 122329807459873283L;
    private String token;
    /**
     * Null when token_secondary is absent from the resource.
     */
    @Json(name = "token_secondary")
    private String tokenSecondary;

    public String getToken() {
        return token;
    }

    public String getTokenSecondary() {
        return tokenSecondary;
    }
}
