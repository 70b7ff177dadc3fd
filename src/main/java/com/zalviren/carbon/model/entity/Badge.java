/*
 * Realm badge of an event, with a name, a color and a no-track flag, built from its JSON:API form
 * by the fromJsonApi factories; Attendee uses the list factory for its badges.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.entity.jsonapi.BadgeJsonApi;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class Badge implements RealmModel {

    @PrimaryKey
    private long id;
    private long eventId;
    private String name;
    private String color;
    private boolean isNoTrack;
    /**
     * Marked Ignore, so this selection state is kept only in memory, not in Realm; new badges
     * start with false.
     */
    @Ignore
    private boolean notSelected;

    public Badge() {
    }

    public Badge(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isNoTrack() {
        return isNoTrack;
    }

    public void setNoTrack(boolean isNoTrack) {
        this.isNoTrack = isNoTrack;
    }

    public boolean isNotSelected() {
        return notSelected;
    }

    public void setNotSelected(boolean notSelected) {
        this.notSelected = notSelected;
    }

    /**
     * Returns null for null input; the string id must parse as a long, or Long.parseLong throws.
     */
    public static Badge fromJsonApi(BadgeJsonApi j) {
        if (j == null) return null;
        Badge badge = new Badge();
        badge.setId(Long.parseLong(j.getId()));
        badge.setEventId(j.getEventId());
        badge.setName(j.getName());
        badge.setColor(j.getColor());
        badge.setNoTrack(j.isNoTrack());
        return badge;
    }

    /**
     * A null list gives an empty list; null entries are skipped and the rest keep their order.
     */
    public static RealmList<Badge> fromJsonApi(List<BadgeJsonApi> jsonApis) {
        RealmList<Badge> list = new RealmList<>();
        if (jsonApis != null) {
            for (BadgeJsonApi jsonApi : jsonApis) {
                Badge badge = fromJsonApi(jsonApi);
                if (badge != null) list.add(badge);
            }
        }
        return list;
    }
}
