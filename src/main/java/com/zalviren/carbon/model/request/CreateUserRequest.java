/*
 * A Moshi request body for creating a user account from a provider token plus profile details. It
 * is filled only through setters, so any field never set stays null and, with Moshi's defaults, is
 * left out of the JSON. For example, setting only the token and the first name sends just token
 * and first_name.
 */
package com.zalviren.carbon.model.request;

import com.squareup.moshi.Json;

public class CreateUserRequest {

    private String token;
    @Json(name = "first_name")
    private String firstName;
    @Json(name = "last_name")
    private String lastName;
    private String title;
    private String company;
    @Json(name = "picture_url")
    private String pictureUrl;
    private String bio;
    @Json(name = "place_address")
    private String placeAddress;
    @Json(name = "place_id")
    private String placeId;
    private String provider;
    /**
     * Paired with provider, this identifies the account at the sign-in provider. It is sent as
     * provider_uid.
     */
    @Json(name = "provider_uid")
    private String providerUid;
    /**
     * Sent as ghost_id. It stays absent unless a caller sets it.
     */
    @Json(name = "ghost_id")
    private String ghostId;
    /**
     * Sent as notification_key, the same key LoginRequest uses.
     */
    @Json(name = "notification_key")
    private String notificationKey;

    public void setToken(String token) {
        this.token = token;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setPlaceAddress(String placeAddress) {
        this.placeAddress = placeAddress;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setProviderUid(String providerUid) {
        this.providerUid = providerUid;
    }

    public void setGhostId(String ghostId) {
        this.ghostId = ghostId;
    }

    public void setNotificationKey(String notificationKey) {
        this.notificationKey = notificationKey;
    }
}
