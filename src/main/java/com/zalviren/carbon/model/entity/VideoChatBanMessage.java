/*
 * Wraps one user id string, given to the constructor and replaceable later, with no other data.
 */
package com.zalviren.carbon.model.entity;

public class VideoChatBanMessage {

    private String userId;

    public VideoChatBanMessage(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
