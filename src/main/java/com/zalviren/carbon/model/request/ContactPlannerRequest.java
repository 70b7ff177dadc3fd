/*
 * A request body with a single email field, set through its setter.
 */
package com.zalviren.carbon.model.request;

public class ContactPlannerRequest {

    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
