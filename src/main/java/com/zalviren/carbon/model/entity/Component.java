/*
 * Realm event component with its type, feature type, order, settings and flags, built from its
 * JSON:API form by the fromJsonApi factories. The hidden flag lives in a ComponentSettings object
 * created on first write, getEvent looks up the owning event by eventId either in the caller's
 * Realm or in a default Realm it opens and closes, and equality rests on id alone. The dummy flag
 * is marked Ignore and is never stored.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.entity.jsonapi.ComponentJsonApi;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;
import java.util.Objects;

@RealmClass
public class Component implements RealmModel {

    @PrimaryKey
    private long id;
    private long eventId;
    private int typeId;
    private int featureTypeId;
    private String name;
    private int orderValue;
    /**
     * Holds the hidden flag; it may stay null until setHidden runs, which isHidden reads as not
     * hidden.
     */
    private ComponentSettings settings;
    private boolean isSessionReminderEnabled;
    private boolean isViewerCountEnabled;
    private String defaultCalendarView;
    private String pictureUrl;
    private boolean updated;
    /**
     * Ignore keeps this flag in memory only; fromJsonApi never sets it, so converted components
     * start with false.
     */
    @Ignore
    private boolean dummy;

    public Component() {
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

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getFeatureTypeId() {
        return featureTypeId;
    }

    public void setFeatureTypeId(int featureTypeId) {
        this.featureTypeId = featureTypeId;
    }

    public String getDefaultCalendarView() {
        return defaultCalendarView;
    }

    public void setDefaultCalendarView(String defaultCalendarView) {
        this.defaultCalendarView = defaultCalendarView;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }

    /**
     * Hidden is one of the component's settings, where the queries filter on it.
     */
    public boolean isHidden() {
        // Null settings reads as false, so a component without settings counts as shown.
        return settings != null && settings.isHidden();
    }

    public void setHidden(boolean isHidden) {
        // Creates settings on first use so the flag has a place to go; calling setHidden(false) on
        // a component without settings still creates one, holding false.
        if (settings == null) settings = new ComponentSettings();
        settings.setHidden(isHidden);
    }

    public boolean isSessionReminderEnabled() {
        return isSessionReminderEnabled;
    }

    public void setSessionReminderEnabled(boolean isSessionReminderEnabled) {
        this.isSessionReminderEnabled = isSessionReminderEnabled;
    }

    public boolean isViewerCountEnabled() {
        return isViewerCountEnabled;
    }

    public void setViewerCountEnabled(boolean isViewerCountEnabled) {
        this.isViewerCountEnabled = isViewerCountEnabled;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public boolean isDummy() {
        return dummy;
    }

    public void setDummy(boolean dummy) {
        this.dummy = dummy;
    }

    /**
     * Returns null for null input; pictureUrl is taken from getIconUrl, and hidden goes through
     * setHidden, so each converted component gets a settings object.
     */
    public static Component fromJsonApi(ComponentJsonApi j) {
        if (j == null) return null;
        Component component = new Component();
        component.setId(Long.parseLong(j.getId()));
        component.setEventId(j.getEventId());
        component.setTypeId(j.getTypeId());
        component.setFeatureTypeId(j.getFeatureTypeId());
        component.setName(j.getName());
        component.setDefaultCalendarView(j.getDefaultCalendarView());
        component.setPictureUrl(j.getIconUrl());
        component.setOrderValue(j.getOrderValue());
        component.setHidden(j.isHidden());
        component.setSessionReminderEnabled(j.isSessionReminderEnabled());
        component.setViewerCountEnabled(j.isViewerCountEnabled());
        return component;
    }

    /**
     * A null list gives an empty list; null entries are skipped.
     */
    public static RealmList<Component> fromJsonApi(List<ComponentJsonApi> jsonApis) {
        RealmList<Component> list = new RealmList<>();
        if (jsonApis != null) {
            for (ComponentJsonApi jsonApi : jsonApis) {
                Component component = fromJsonApi(jsonApi);
                if (component != null) list.add(component);
            }
        }
        return list;
    }
    public Event getEvent() {
        // Opens the default Realm just for this lookup and closes it on return via
        // try-with-resources.
        try (Realm realm = Realm.getDefaultInstance()) {
            return RealmInteractorImpl.getAndCopyFromRealmById(realm, Event.class, eventId);
        }
    }

    public Event getEvent(Realm realm) {
        // Works in the caller's Realm, leaving its opening and closing to the caller.
        return RealmInteractorImpl.getRealmObjectById(realm, Event.class, eventId);
    }

    /**
     * One component is one id, whether stored or a copy: the lists find the row to update by it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Component)) return false;
        return id == ((Component) o).getId();
    }

    @Override
    public int hashCode() {
        // Hashes id only, matching equals, so hash-based sets and maps treat two components with
        // one id as one key.
        return Objects.hash(id);
    }
}
