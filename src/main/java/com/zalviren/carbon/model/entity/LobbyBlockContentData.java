/*
 * Realm object with no primary key, holding four nullable strings: a display name, a display
 * description, a description text and an image URL. Every accessor passes its value through
 * unchanged, and nothing in this class fills it from a server resource.
 */
package com.zalviren.carbon.model.entity;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * What a lobby block content shows: texts and image as the block lays them out.
 */
@RealmClass
public class LobbyBlockContentData implements RealmModel {

    private String displayName;
    private String displayDescription;
    private String descriptionText;
    private String imageUrl;

    public LobbyBlockContentData() {
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayDescription() {
        return displayDescription;
    }

    public void setDisplayDescription(String displayDescription) {
        this.displayDescription = displayDescription;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
