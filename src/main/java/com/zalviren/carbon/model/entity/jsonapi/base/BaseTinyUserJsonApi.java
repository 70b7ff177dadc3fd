/*
 * Holds the names and picture URL shared by user resources. The setters let fromMiniUser build a
 * model from a User entity instead of parsing JSON.
 */
package com.zalviren.carbon.model.entity.jsonapi.base;

import com.zalviren.carbon.model.entity.User;
import com.squareup.moshi.Json;

import moe.banana.jsonapi2.Resource;

/**
 * Smallest user resource: id, names and picture.
 */
public abstract class BaseTinyUserJsonApi extends Resource {

    private static final long serialVersionUID = 7304521838614519470L;
    @Json(name = "first_name")
    private String firstName;
    @Json(name = "last_name")
    private String lastName;
    @Json(name = "picture_url")
    private String pictureUrl;

    /**
     * Creates modelClass through its no-argument constructor and copies id, names and picture.
     */
    public static <T extends BaseUserJsonApiModel> T fromMiniUser(User user, Class<T> modelClass) {
        T jsonApi;
        try {
            // Needs an accessible no-argument constructor; otherwise the reflection error is
            // rethrown as IllegalArgumentException with the cause kept.
            jsonApi = modelClass.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            throw new IllegalArgumentException(e);
        }
        // The numeric user id becomes its decimal string, so id 42 turns into "42", the string
        // form Resource ids take. A null user fails here with NullPointerException, after the
        // instance is made.
        jsonApi.setId(String.valueOf(user.getId()));
        // Only id, names and picture are copied; title, company and other subclass fields stay at
        // their defaults.
        jsonApi.setFirstName(user.getFirstName());
        jsonApi.setLastName(user.getLastName());
        jsonApi.setPictureUrl(user.getPictureUrl());
        return jsonApi;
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

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
