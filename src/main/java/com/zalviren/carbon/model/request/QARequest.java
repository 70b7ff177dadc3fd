package com.zalviren.carbon.model.request;

import com.squareup.moshi.Json;

public class QARequest {

    @Json(name = "content")
    private String question;
    @Json(name = "is_anonymous")
    private boolean anonymous;

    public QARequest(String question, boolean anonymous) {
        this.question = question;
        this.anonymous = anonymous;
    }
}
