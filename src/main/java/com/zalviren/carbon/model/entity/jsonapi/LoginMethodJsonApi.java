/*
 * Read-only JSON:API resource of type "login_method" wrapping a single string, mapped from the
 * login_method key and null when that key is absent.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "login_method")
public class LoginMethodJsonApi extends Resource {

    private static final long serialVersionUID = 217256953110164519L;
    @Json(name = "login_method")
    private String loginMethod;

    public String getLoginMethod() {
        return loginMethod;
    }
}
