/*
 * Read-only JSON:API resource of type "account", with a numeric type id, a detail string and a
 * user id. Moshi fills the snake_case keys through the @Json names.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;

import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "account")
public class AccountJsonApi extends Resource {

    private static final long serialVersionUID = 465200494606748983L;
    @Json(name = "type_id")
    private int typeId;
    private String detail;
    @Json(name = "user_id")
    private long userId;

    public int getTypeId() {
        return typeId;
    }

    public String getDetail() {
        return detail;
    }

    public long getUserId() {
        return userId;
    }
}
