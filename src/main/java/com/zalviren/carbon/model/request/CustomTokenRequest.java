/*
 * A request body with a uid, email, type and token, all written under their Java field names and
 * filled through setters only.
 */
package com.zalviren.carbon.model.request;

public class CustomTokenRequest {

    private String uid;
    private String email;
    private String type;
    private String token;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
