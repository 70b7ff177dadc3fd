/*
 * Realm record, keyed by id, of display settings for a lobby block: a hidden flag, whether the
 * event location shows, an event status visibility value and a view type. The accessors read and
 * write their fields directly, with no defaults or checks.
 */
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
    /**
     * Free-form string stored as given; this class does not check it against any set of values.
     */
    private String eventStatusVisibility;
    private String viewType;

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

    public void setEventStatusVisibility(String eventStatusVisibility) {
        this.eventStatusVisibility = eventStatusVisibility;
    }

    /**
     * Boolean getter named with get rather than is; it reads the same field that
     * setEventLocationVisible writes.
     */
    public boolean getEventLocationVisible() {
        return eventLocationVisible;
    }

    public String getEventStatusVisibility() {
        return eventStatusVisibility;
    }

    /**
     * How a list block shows its items ("carousel" or a grid otherwise).
     */
    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
