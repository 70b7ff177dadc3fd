/*
 * A Moshi request body with an account type id, written as type_id, and a free-text detail. It has
 * setters only.
 */
package com.zalviren.carbon.model.request;

import com.squareup.moshi.Json;

public class BaseAccountRequest {

    @Json(name = "type_id")
    private int typeId;
    private String detail;

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
