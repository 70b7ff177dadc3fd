package com.zalviren.carbon.model.entity.jsonapi;

import com.zalviren.carbon.model.entity.jsonapi.base.BaseUserJsonApi;

import moe.banana.jsonapi2.JsonApi;

@JsonApi(type = "user")
public class UserJsonApi extends BaseUserJsonApi {

    private static final long serialVersionUID = 660672341429448759L;


}
