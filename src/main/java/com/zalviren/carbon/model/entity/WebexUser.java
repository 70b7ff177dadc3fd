/*
 * Mutable holder for one user's profile values (id, first and last name, email, picture url,
 * title, company) plus two further strings, customToken and continueFlow, each with a plain getter
 * and setter. No field has a JSON annotation and no setter checks its input. Every getter returns
 * null until its setter has been called, and a later set simply overwrites the earlier value.
 */
package com.zalviren.carbon.model.entity;

public class WebexUser {

    private String id;
    private String firstName;
    private String lastName;
    private String email;
    private String pictureUrl;
    private String title;
    private String company;
    private String customToken;
    /**
     * Stored as a String, not a boolean, so any text the caller sets is kept exactly as given.
     */
    private String continueFlow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getCustomToken() {
        return customToken;
    }

    public void setCustomToken(String customToken) {
        this.customToken = customToken;
    }

    public String getContinueFlow() {
        return continueFlow;
    }

    public void setContinueFlow(String continueFlow) {
        this.continueFlow = continueFlow;
    }
}
