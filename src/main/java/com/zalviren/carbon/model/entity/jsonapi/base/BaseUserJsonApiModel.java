/*
 * Declares the accessors every user resource must offer, in order from the short profile (id,
 * names, picture, title, company) to the full one (bio, place, ghost flag, Firebase id, email).
 * Implementers hold the values, and most members come as getter and setter pairs.
 */
package com.zalviren.carbon.model.entity.jsonapi.base;

import com.zalviren.carbon.model.entity.Account;

import java.util.List;

/**
 * Contract for user resources. Tiny and mini fields come first, then the full profile.
 */
public interface BaseUserJsonApiModel {

    String getId();

    void setId(String id);

    String getFirstName();

    void setFirstName(String firstName);

    String getLastName();

    void setLastName(String lastName);

    String getPictureUrl();

    void setPictureUrl(String pictureUrl);

    String getTitle();

    void setTitle(String title);

    String getCompany();

    void setCompany(String company);

    /**
     * The account list can only be read through this contract because no setter is declared, so
     * each implementer decides how the list gets filled.
     */
    List<Account> getAccountList();

    String getBio();

    void setBio(String bio);

    String getPlaceAddress();

    void setPlaceAddress(String placeAddress);

    String getPlaceId();

    void setPlaceId(String placeId);

    boolean isGhost();

    void setGhost(boolean ghost);

    String getFirebaseId();

    void setFirebaseId(String firebaseId);

    String getEmail();

    void setEmail(String email);
}
