/*
 * A request body with a uid, an email and a token, filled through setters and written under the
 * field names.
 */
package com.zalviren.carbon.model.request;

public class SSOTokenRequest {

    private String uid;
    private String email;
    private String token;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
