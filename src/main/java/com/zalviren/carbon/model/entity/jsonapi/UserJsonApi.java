package com.zalviren.carbon.model.entity.jsonapi;

import com.zalviren.carbon.model.entity.jsonapi.base.BaseUserJsonApi;

import moe.banana.jsonapi2.JsonApi;

@JsonApi(type = "user")
public class UserJsonApi extends BaseUserJsonApi {

    private static final long serialVersionUID = 660672341429448759L;
    /**
     * The API token, sent only with the signed-in user's own resource (login, sign-up).
     */
    private String token;

    public String getToken() {
        return token;
    }

}
