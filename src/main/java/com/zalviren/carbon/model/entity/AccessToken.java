/*
 * Plain holder for a token string and its expiry value, with no parsing or checks; expiresAt is 0
 * until set.
 */
package com.zalviren.carbon.model.entity;

public class AccessToken {

    private String token;
    private long expiresAt;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }
}
