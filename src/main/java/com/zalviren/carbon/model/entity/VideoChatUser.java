/*
 * Holds the display profile of a video chat user, keeping every value, including the id, as a
 * string. All five fields are set in the constructor and each can be replaced later.
 * getProfilePicture returns the same value as getPictureUrl.
 */
package com.zalviren.carbon.model.entity;

public class VideoChatUser {

    private String id;
    private String fullName;
    private String pictureUrl;
    private String title;
    private String company;

    /**
     * Arguments are stored as given, and null is accepted for any of them.
     */
    public VideoChatUser(String id, String fullName, String pictureUrl, String title, String company) {
        this.id = id;
        this.fullName = fullName;
        this.pictureUrl = pictureUrl;
        this.title = title;
        this.company = company;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getProfilePicture() {
        return getPictureUrl();
    }
}
