package com.zalviren.carbon.model.request;

import com.squareup.moshi.Json;
import com.zalviren.carbon.model.entity.User;

public class UpdateUserRequest {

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
    private String email;
    @Json(name = "notification_key")
    private String notificationKey;

    public UpdateUserRequest(User user) {
        this.firstName = user.getFirstName();
        this.lastName = user.getLastName();
        this.title = user.getTitle();
        this.company = user.getCompany();
        this.pictureUrl = user.getPictureUrl();
        this.bio = user.getBio();
        this.placeAddress = user.getPlaceAddress();
        this.placeId = user.getPlaceId();
        this.email = user.getEmail();
    }

    /**
     * The constructor never fills this field, so it stays null in the body unless this is called
     * before serializing.
     */
    public void setNotificationKey(String notificationKey) {
        this.notificationKey = notificationKey;
    }
}
