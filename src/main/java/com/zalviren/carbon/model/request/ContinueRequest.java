/*
 * A request body with an email, a provider and a token, all set once in the constructor.
 */
package com.zalviren.carbon.model.request;

public class ContinueRequest {

    private String email;
    private String provider;
    private String token;

    public ContinueRequest(String email, String provider, String token) {
        this.email = email;
        this.provider = provider;
        this.token = token;
    }
}
