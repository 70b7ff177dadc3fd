/*
 * Realm attendee of a component, shown in the what's-up feed and in attendee lists: fromJsonApi
 * builds it with its badges and user, getComponent and getEvent walk from componentId to the
 * component and its event, and equality rests on id alone. The listItemType field is marked
 * Ignore, so it lives only in memory and is not stored.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.base.ComponentChild;
import com.zalviren.carbon.model.base.WhatsUpItem;
import com.zalviren.carbon.model.entity.jsonapi.AttendeeJsonApi;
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
public class Attendee implements RealmModel, AttendeeItem, ComponentChild, WhatsUpItem {

    @PrimaryKey
    private long id;
    private long componentId;
    private boolean isBanned;
    /**
     * Badge ids are kept as strings, converted from the numeric ids in fromJsonApi; badges holds
     * the full objects.
     */
    private RealmList<String> badgeIds;
    private RealmList<Badge> badges;
    private User user;
    private Connection connection;
    @Ignore
    private int listItemType;

    public Attendee() {
    }

    public Attendee(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public boolean isBanned() {
        return isBanned;
    }

    public void setBanned(boolean isBanned) {
        this.isBanned = isBanned;
    }

    public RealmList<String> getBadgeIds() {
        return badgeIds;
    }

    public void setBadgeIds(RealmList<String> badgeIds) {
        this.badgeIds = badgeIds;
    }

    public RealmList<Badge> getBadges() {
        return badges;
    }

    public void setBadges(RealmList<Badge> badges) {
        this.badges = badges;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getListItemType() {
        return listItemType;
    }

    public void setListItemType(int listItemType) {
        this.listItemType = listItemType;
    }

    /**
     * Returns null for null input. Badge ids are turned into strings one by one, so [7, 12]
     * becomes "7", "12"; getBadgeIds is iterated directly and must not be null.
     */
    public static Attendee fromJsonApi(AttendeeJsonApi j) {
        if (j == null) return null;
        Attendee attendee = new Attendee();
        attendee.setId(Long.parseLong(j.getId()));
        attendee.setComponentId(j.getComponentId());
        attendee.setBanned(j.isBanned());
        RealmList<String> badgeIds = new RealmList<>();
        for (Long badgeId : j.getBadgeIds()) badgeIds.add(String.valueOf(badgeId));
        attendee.setBadgeIds(badgeIds);
        attendee.setBadges(Badge.fromJsonApi(j.getBadgesJsonApi()));
        attendee.setUser(User.fromJsonApi(j.getUserJsonApi()));
        return attendee;
    }

    /**
     * A null list gives an empty list and null entries are dropped, keeping input order.
     */
    public static RealmList<Attendee> fromJsonApi(List<AttendeeJsonApi> jsonApis) {
        RealmList<Attendee> list = new RealmList<>();
        if (jsonApis != null) {
            for (AttendeeJsonApi jsonApi : jsonApis) {
                Attendee attendee = fromJsonApi(jsonApi);
                if (attendee != null) list.add(attendee);
            }
        }
        return list;
    }
    public Connection getConnection() {
        return connection;
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    /**
     * The event of the attendee's component, null when the component is not stored.
     */
    public Event getEvent() {
        // Goes through getComponent, which opens and closes the default Realm itself.
        Component component = getComponent();
        return component != null ? component.getEvent() : null;
    }

    /**
     * Uses the caller's Realm and leaves its lifetime to the caller, unlike the no-argument
     * overload that opens its own.
     */
    public Component getComponent(Realm realm) {
        return RealmInteractorImpl.getRealmObjectById(realm, Component.class, componentId);
    }

    @Override
    public Component getComponent() {
        // Opens the default Realm only for this lookup and closes it on return via
        // try-with-resources.
        try (Realm realm = Realm.getDefaultInstance()) {
            return RealmInteractorImpl.getAndCopyFromRealmById(realm, Component.class, componentId);
        }
    }

    @Override
    public int getWhatsUpType() {
        return 2;
    }

    /**
     * One attendee is one id, whether stored or a copy: the lists find the row to update by it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Attendee)) return false;
        return id == ((Attendee) o).getId();
    }

    @Override
    public int hashCode() {
        // Hashes id only, so it agrees with equals, and hash-based sets and maps treat two
        // attendees with one id as one key.
        return Objects.hash(id);
    }
}
