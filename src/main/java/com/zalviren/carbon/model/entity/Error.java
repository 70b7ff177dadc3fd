/*
 * A plain holder for an error's type and message with getters and setters and no other behaviour;
 * both fields start as null.
 */
package com.zalviren.carbon.model.entity;

public class Error {

    private String type;
    private String errorMessage;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
