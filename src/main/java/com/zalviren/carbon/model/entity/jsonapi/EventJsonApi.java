/*
 * Extends the shared event base under JSON:API type "event" with an overview text, a QR code link
 * and a home layout string, all read-only and null when their keys are missing.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import com.squareup.moshi.Json;
import com.zalviren.carbon.model.entity.jsonapi.base.BaseEventJsonApi;

import moe.banana.jsonapi2.JsonApi;

@JsonApi(type = "event")
public class EventJsonApi extends BaseEventJsonApi {

    private static final long serialVersionUID = 406000506755482311L;
    private String overview;
    @Json(name = "qr_code_link")
    private String qrCodeLink;
    @Json(name = "home_layout")
    private String homeLayout;

    public String getOverview() {
        return overview;
    }

    public String getQrCodeLink() {
        return qrCodeLink;
    }

    public String getHomeLayout() {
        return homeLayout;
    }
}
