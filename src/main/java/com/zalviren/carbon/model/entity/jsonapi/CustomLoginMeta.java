package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

/**
 * Document meta of the custom and SSO token calls.
 */
public class CustomLoginMeta {

    @Json(name = "custom_token")
    private String customToken;

    public String getCustomToken() {
        return customToken;
    }
}
