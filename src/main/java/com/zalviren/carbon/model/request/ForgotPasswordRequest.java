/*
 * A request body with one email field, set through its setter.
 */
package com.zalviren.carbon.model.request;

public class ForgotPasswordRequest {

    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
