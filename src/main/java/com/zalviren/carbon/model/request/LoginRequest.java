/*
 * A Moshi request body with a token, a provider and a notification key. The key is sent as
 * notification_key, and any field not set stays null.
 */
package com.zalviren.carbon.model.request;

import com.squareup.moshi.Json;

public class LoginRequest {

    private String token;
    private String provider;
    @Json(name = "notification_key")
    private String notificationKey;

    public void setToken(String token) {
        this.token = token;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setNotificationKey(String notificationKey) {
        this.notificationKey = notificationKey;
    }
}
