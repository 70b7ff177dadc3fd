package com.zalviren.carbon.model.entity;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class LobbyBlockSettings implements RealmModel {

    @PrimaryKey
    private long id;
    private boolean isHidden;
    private boolean eventLocationVisible;
    private boolean eventStatusVisibility;

    public LobbyBlockSettings() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public void setEventLocationVisible(boolean eventLocationVisible) {
        this.eventLocationVisible = eventLocationVisible;
    }

    public void setEventStatusVisibility(boolean eventStatusVisibility) {
        this.eventStatusVisibility = eventStatusVisibility;
    }

    public boolean getEventLocationVisible() {
        return eventLocationVisible;
    }

    public boolean getEventStatusVisibility() {
        return eventStatusVisibility;
    }
}
