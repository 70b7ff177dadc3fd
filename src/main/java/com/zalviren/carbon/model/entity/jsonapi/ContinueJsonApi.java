/*
 * Extends the shared user base under JSON:API type "continue", adding only an unknown-user flag
 * that reads false when its key is absent.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;
import com.zalviren.carbon.model.entity.jsonapi.base.BaseUserJsonApi;

import moe.banana.jsonapi2.JsonApi;

@JsonApi(type = "continue")
public class ContinueJsonApi extends BaseUserJsonApi {

    private static final long serialVersionUID = 78149772622318118L;
    @Json(name = "is_unknown_user")
    private boolean isUnknownUser;

    public boolean isUnknownUser() {
        return isUnknownUser;
    }
}
