package com.zalviren.carbon.model.request;

import com.squareup.moshi.Json;

public class QARequest {

    @Json(name = "content")
    private String question;
    @Json(name = "is_anonymous")
    private boolean anonymous;

    /** The flag is whether the asker's name may be shown (askQuestion's allowAttribution). */
    public QARequest(String question, boolean allowAttribution) {
        this.question = question;
        this.anonymous = !allowAttribution;
    }
}
