/*
 * Represents one agenda session as a Realm object and as an item for several list and interaction
 * screens through the interfaces it implements. fromJsonApi copies a parsed resource's fields and
 * tracks into a new object, while getComponent and getEvent look up related records from the
 * default Realm on demand. Two fields are marked @Ignore, so Realm does not persist them. Equality
 * and hashing rest only on the id.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.base.AttendeeInteractionItem;
import com.zalviren.carbon.model.base.ComponentChild;
import com.zalviren.carbon.model.base.WhatsUpItem;
import com.zalviren.carbon.model.entity.jsonapi.SessionJsonApi;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

@RealmClass
public class Session implements RealmModel, AttendeeInteractionItem, ComponentChild, WhatsUpItem, LobbyBlockChildItem {

    @PrimaryKey
    private long id;
    private long eventId;
    private long componentId;
    private String name;
    private String overview;
    private String type;
    private long startTime;
    private long endTime;
    /**
     * Capacity is an int while attendeeCount is a long; nothing in this class compares them.
     */
    private int capacity;
    private long attendeeCount;
    private long ratingCount;
    private float averageRating;
    private boolean isSessionLimited;
    private boolean isMeeting;
    private boolean joining;
    private boolean updated;
    private boolean chatEnabled;
    private boolean qaEnabled;
    private boolean pollingEnabled;
    private boolean customTabEnabled;
    private RealmList<MiniSpeaker> miniSpeakers;
    private RealmList<Track> tracks;
    private RealmList<CustomTab> customTabs;
    /**
     * Kept only in memory: Realm skips this field, so a session read from the database has it null
     * until set again.
     */
    @Ignore
    private SessionExchange sessionExchange;
    // a session is a list row (2) unless it is made a header (1)
    @Ignore
    private int listItemType = 2;

    public Session() {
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

    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public long getAttendeeCount() {
        return attendeeCount;
    }

    public void setAttendeeCount(long attendeeCount) {
        this.attendeeCount = attendeeCount;
    }

    public long getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(long ratingCount) {
        this.ratingCount = ratingCount;
    }

    public float getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(float averageRating) {
        this.averageRating = averageRating;
    }

    public boolean isSessionLimited() {
        return isSessionLimited;
    }

    public void setSessionLimited(boolean isSessionLimited) {
        this.isSessionLimited = isSessionLimited;
    }

    public boolean isMeeting() {
        return isMeeting;
    }

    public void setMeeting(boolean isMeeting) {
        this.isMeeting = isMeeting;
    }

    public void setJoining(boolean joining) {
        this.joining = joining;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public boolean isChatEnabled() {
        return chatEnabled;
    }

    public void setChatEnabled(boolean chatEnabled) {
        this.chatEnabled = chatEnabled;
    }

    public boolean isQaEnabled() {
        return qaEnabled;
    }

    public void setQaEnabled(boolean qaEnabled) {
        this.qaEnabled = qaEnabled;
    }

    public boolean isPollingEnabled() {
        return pollingEnabled;
    }

    public void setPollingEnabled(boolean pollingEnabled) {
        this.pollingEnabled = pollingEnabled;
    }

    public boolean isCustomTabEnabled() {
        return customTabEnabled;
    }

    public void setCustomTabEnabled(boolean customTabEnabled) {
        this.customTabEnabled = customTabEnabled;
    }

    public RealmList<MiniSpeaker> getMiniSpeakers() {
        return miniSpeakers;
    }

    public void setMiniSpeakers(RealmList<MiniSpeaker> miniSpeakers) {
        this.miniSpeakers = miniSpeakers;
    }

    public RealmList<Track> getTracks() {
        return tracks;
    }

    public void setTracks(RealmList<Track> tracks) {
        this.tracks = tracks;
    }

    public RealmList<CustomTab> getCustomTabs() {
        return customTabs;
    }

    /**
     * Accepts any List and builds a new RealmList from an array snapshot of its elements, so later
     * changes to the caller's list don't reach this one; null stays null.
     */
    public void setCustomTabs(List<CustomTab> customTabs) {
        this.customTabs = customTabs != null ? new RealmList<>(customTabs.toArray(new CustomTab[0])) : null;
    }

    public SessionExchange getSessionExchange() {
        return sessionExchange;
    }

    public void setSessionExchange(SessionExchange sessionExchange) {
        this.sessionExchange = sessionExchange;
    }

    public int getListItemType() {
        return listItemType;
    }

    public void setListItemType(int listItemType) {
        this.listItemType = listItemType;
    }

    /**
     * Returns null for null input; a null or non-numeric id throws NumberFormatException, while
     * "105" gives id 105. Meeting, joining, updated, speakers and custom tabs are not read from
     * the resource and keep Java defaults (false or null), and listItemType stays 2.
     */
    public static Session fromJsonApi(SessionJsonApi j) {
        if (j == null) return null;
        Session session = new Session();
        session.setId(Long.parseLong(j.getId()));
        session.setEventId(j.getEventId());
        session.setComponentId(j.getComponentId());
        session.setName(j.getName());
        session.setOverview(j.getOverview());
        session.setType(j.getType());
        session.setStartTime(j.getStartTime());
        session.setEndTime(j.getEndTime());
        session.setCapacity(j.getCapacity());
        session.setAttendeeCount(j.getAttendeeCount());
        session.setRatingCount(j.getRatingCount());
        session.setAverageRating(j.getAverageRating());
        session.setTracks(Track.fromJsonApi(j.getTrackJsonApis()));
        session.setSessionLimited(j.isSessionLimited());
        session.setChatEnabled(j.isChatEnabled());
        session.setQaEnabled(j.isQaEnabled());
        session.setPollingEnabled(j.isPollingEnabled());
        session.setCustomTabEnabled(j.isCustomTabEnabled());
        return session;
    }

    /**
     * A null list yields an empty RealmList and null entries are skipped.
     */
    public static RealmList<Session> fromJsonApi(List<SessionJsonApi> jsonApis) {
        RealmList<Session> list = new RealmList<>();
        if (jsonApis != null) {
            for (SessionJsonApi jsonApi : jsonApis) {
                Session session = fromJsonApi(jsonApi);
                if (session != null) list.add(session);
            }
        }
        return list;
    }
    public boolean isJoining() {
        return joining;
    }

    /**
     * Same field as isJoining, offered under a getter name as well.
     */
    public boolean getJoining() {
        return joining;
    }

    @Override
    public Component getComponent() {
        // Opens a default Realm instance only for this lookup and closes it as the method returns,
        // even when the lookup throws; getDefaultInstance needs Realm's default configuration to
        // be set up.
        try (Realm realm = Realm.getDefaultInstance()) {
            // Looks up by this session's componentId, which stays 0 if never set.
            return RealmInteractorImpl.getAndCopyFromRealmById(realm, Component.class, componentId);
        }
    }

    /**
     * Takes two lookups: the component first, then the event by the component's eventId rather
     * than this session's own eventId field; returns null when no component comes back.
     */
    public Event getEvent() {
        Component component = getComponent();
        if (component == null) return null;
        // A second instance is opened here because getComponent already closed its own.
        try (Realm realm = Realm.getDefaultInstance()) {
            return RealmInteractorImpl.getAndCopyFromRealmById(realm, Event.class, component.getEventId());
        }
    }

    @Override
    public int getWhatsUpType() {
        // Returns 1 for every session, whatever its fields.
        return 1;
    }

    @Override
    public long getInteractorComponentId() {
        return componentId;
    }

    /**
     * These three return the id, componentId and name under the interface's names, so the
     * interaction screens see the same values as the getters.
     */
    @Override
    public long getInteractorId() {
        return id;
    }

    @Override
    public String getInteractorTitle() {
        return name;
    }

    /**
     * The four isXActive checks return the stored enabled flags directly, with no check against
     * the session's start or end time.
     */
    @Override
    public boolean isChatActive() {
        return chatEnabled;
    }

    @Override
    public boolean isQandAActive() {
        return qaEnabled;
    }

    @Override
    public boolean isPollActive() {
        return pollingEnabled;
    }

    @Override
    public boolean isCustomTabActive() {
        return customTabEnabled;
    }

    public java.util.Map<String, Object> getJsonObject() {
        // LinkedHashMap keeps insertion order, so the entries come out as id, component_id, name;
        // the ids go in as boxed Long values and a null name is kept as a null entry.
        java.util.Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", id);
        map.put("component_id", componentId);
        map.put("name", name);
        return map;
    }

    /**
     * One session is one id, whether stored or a copy: the lists find the row to update by it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rather than getClass, so a Realm proxy subclass of Session and a plain
        // Session with the same id are equal.
        if (!(o instanceof Session)) return false;
        return id == ((Session) o).getId();
    }

    @Override
    public int hashCode() {
        // Uses only the id so it agrees with equals: Objects.hash(7L) gives 31 + 7 = 38 for any
        // session with id 7, whatever its name.
        return Objects.hash(id);
    }
}
