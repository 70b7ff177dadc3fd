/*
 * Request body holding the chosen poll option id, sent as option_id.
 */
package com.zalviren.carbon.model.request;

import com.squareup.moshi.Json;

public class VotePollRequest {

    @Json(name = "option_id")
    private Long optionId;

    public VotePollRequest(Long optionId) {
        this.optionId = optionId;
    }
}
