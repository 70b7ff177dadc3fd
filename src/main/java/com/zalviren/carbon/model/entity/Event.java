/*
 * Stores an event in Realm under a primary-key id: names and pictures, layout and type strings, a
 * pass type, preferences, a QR code link, flags, one location, a description and badges. JSON:API
 * resources come in two shapes. A summary resource supplies the id, name, pictures, types, pass
 * type and location fields, and a full resource adds the home layout, QR link and badges. The
 * overload taking the base type checks the runtime class, so a full resource is mapped in full.
 * The location lives in a one-element list reached through getEventLocation and setEventLocation.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.entity.jsonapi.EventJsonApi;
import com.zalviren.carbon.model.entity.jsonapi.base.BaseMidiEventJsonApi;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@RealmClass
public class Event implements RealmModel {

    @PrimaryKey
    private long id;
    private String name;
    private String pictureUrl;
    private String bigPictureUrl;
    private String homeLayout;
    private String passType;
    private String preferencesV3;
    private String eventType;
    private String eventApp;
    private String gatheringType;
    private String qrCodeLink;
    private int defaultCalendarView;
    private boolean isReferEnabled;
    private boolean isInside;
    private boolean isSuccessfullyLoaded;
    /**
     * setEventLocation leaves zero or one element here; nothing in this class adds a second.
     */
    private RealmList<EventLocation> eventLocations;
    private Description description;
    private RealmList<Badge> badges;

    public Event() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getBigPictureUrl() {
        return bigPictureUrl;
    }

    public void setBigPictureUrl(String bigPictureUrl) {
        this.bigPictureUrl = bigPictureUrl;
    }

    public String getHomeLayout() {
        return homeLayout;
    }

    public void setHomeLayout(String homeLayout) {
        this.homeLayout = homeLayout;
    }

    public String getPassType() {
        return passType;
    }

    public String getPreferencesV3() {
        return preferencesV3;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventApp() {
        return eventApp;
    }

    public void setEventApp(String eventApp) {
        this.eventApp = eventApp;
    }

    public String getGatheringType() {
        return gatheringType;
    }

    public void setGatheringType(String gatheringType) {
        this.gatheringType = gatheringType;
    }

    public String getQrCodeLink() {
        return qrCodeLink;
    }

    public void setQrCodeLink(String qrCodeLink) {
        this.qrCodeLink = qrCodeLink;
    }

    public int getDefaultCalendarView() {
        return defaultCalendarView;
    }

    public void setDefaultCalendarView(int defaultCalendarView) {
        this.defaultCalendarView = defaultCalendarView;
    }

    public boolean isReferEnabled() {
        return isReferEnabled;
    }

    public boolean isInside() {
        return isInside;
    }

    public void setInside(boolean isInside) {
        this.isInside = isInside;
    }

    public boolean isSuccessfullyLoaded() {
        return isSuccessfullyLoaded;
    }

    public void setSuccessfullyLoaded(boolean isSuccessfullyLoaded) {
        this.isSuccessfullyLoaded = isSuccessfullyLoaded;
    }

    /**
     * The event's location is the first of its eventLocations, which the queries filter on.
     */
    public EventLocation getEventLocation() {
        return eventLocations == null || eventLocations.isEmpty() ? null : eventLocations.get(0);
    }

    public void setEventLocation(EventLocation eventLocation) {
        // A null argument clears the list to empty instead of setting it null, and any earlier
        // locations are dropped; getEventLocation then returns null either way.
        this.eventLocations = eventLocation == null ? new RealmList<>() : new RealmList<>(eventLocation);
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public RealmList<Badge> getBadges() {
        return badges;
    }

    public void setBadges(RealmList<Badge> badges) {
        this.badges = badges;
    }

    public static Event fromJsonApi(EventJsonApi j) {
        // summaryFromJsonApi returns null for a null resource before any getter runs, so the null
        // check here guards the three calls on j below.
        Event event = summaryFromJsonApi(j);
        if (event == null) return null;
        event.setHomeLayout(j.getHomeLayout());
        event.setQrCodeLink(j.getQrCodeLink());
        event.setBadges(Badge.fromJsonApi(j.getBadgesJsonApi()));
        return event;
    }

    /**
     * A midi event (an entry of the my-events list) carries the event's summary only.
     */
    public static Event fromJsonApi(BaseMidiEventJsonApi j) {
        // Overloads are chosen at compile time, so without this instanceof check a full
        // EventJsonApi held in a BaseMidiEventJsonApi variable would reach the summary path and
        // lose its home layout, QR link and badges.
        return j instanceof EventJsonApi ? fromJsonApi((EventJsonApi) j) : summaryFromJsonApi(j);
    }

    private static Event summaryFromJsonApi(BaseMidiEventJsonApi j) {
        if (j == null) return null;
        Event event = new Event();
        // Long.parseLong throws NumberFormatException for a non-numeric or null id, which stops a
        // list conversion at that element.
        event.setId(Long.parseLong(j.getId()));
        event.setName(j.getName());
        event.setPictureUrl(j.getPictureUrl());
        event.setBigPictureUrl(j.getBigPictureUrl());
        event.setEventType(j.getEventType());
        event.setGatheringType(j.getGatheringType());
        event.setPassTypeV3(j.getPassType());
        EventLocation eventLocation = new EventLocation();
        // The location reuses the event's id as its own primary key; for example, an event with id
        // "42" gets a location with id 42, so the two rows share a key value.
        eventLocation.setId(event.getId());
        eventLocation.setName(j.getLocationName());
        eventLocation.setTimezone(j.getTimezone());
        eventLocation.setStartTime(j.getStartTime());
        eventLocation.setEndTime(j.getEndTime());
        event.setEventLocation(eventLocation);
        return event;
    }

    /**
     * Returns an empty ArrayList, never null, for null input, and skips null elements; for
     * example, [full, null, summary] yields two Events, the first with badges and the second
     * without.
     */
    public static ArrayList<Event> fromJsonApi(List<? extends BaseMidiEventJsonApi> jsonApis) {
        ArrayList<Event> list = new ArrayList<>();
        if (jsonApis != null) {
            for (BaseMidiEventJsonApi jsonApi : jsonApis) {
                Event event = fromJsonApi(jsonApi);
                if (event != null) list.add(event);
            }
        }
        return list;
    }
    /**
     * The only setter for passType in this class; summaryFromJsonApi calls it with the resource's
     * pass type.
     */
    public void setPassTypeV3(String passType) {
        this.passType = passType;
    }

    /**
     * preferencesV3 is set only here; none of the JSON factories fill it, so it stays null on the
     * objects they build.
     */
    public void setPreferencesV3(String preferencesV3) {
        this.preferencesV3 = preferencesV3;
    }

    /**
     * The only writer of isReferEnabled in this class; the factories leave it false.
     */
    public void setReferEnabledV3(boolean referEnabled) {
        this.isReferEnabled = referEnabled;
    }

    /**
     * One event is one id, whether stored or a copy (EventHelper.checkEventIsAttended, the lists' updates).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Event)) return false;
        return id == ((Event) o).getId();
    }

    @Override
    public int hashCode() {
        // Hashes only id, matching equals, so Events in hash sets are told apart by id alone.
        return Objects.hash(id);
    }
}
