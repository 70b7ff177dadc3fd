/*
 * Plain data holder, not annotated as a Realm class, carrying a user's uid, first and last name,
 * email and picture URL. Every accessor reads or writes its field directly, with no validation or
 * defaults, so anything never set stays null.
 */
package com.zalviren.carbon.model.entity;

public class LinkedInUser {

    private String uid;
    private String firstName;
    private String lastName;
    private String email;
    private String pictureUrl;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
