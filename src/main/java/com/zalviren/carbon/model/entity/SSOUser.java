/*
 * Plain holder for a signed-in user's uid, name, email, photo URL and ID token, with no
 * constructor logic, so every field starts null.
 */
package com.zalviren.carbon.model.entity;

public class SSOUser {

    private String uid;
    private String name;
    private String email;
    private String photoURL;
    /**
     * The token is kept as given, with no checks on its form or expiry.
     */
    private String idToken;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    public String getIdToken() {
        return idToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }
}
