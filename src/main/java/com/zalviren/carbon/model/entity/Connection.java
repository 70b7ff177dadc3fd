/*
 * Stores a link between two users in Realm under a primary-key id, with the source and target user
 * ids, a status code, flags for friendship, pending state and direction, the other user, and lists
 * of shared events, exchanges and meetings. Three static factories build unsaved instances from
 * different inputs, and each fills a different subset of fields, leaving the rest at Java defaults
 * of false, zero or null. The meetings list is created lazily by addMeeting and replaced wholesale
 * by setMeetings. listItemType lives in memory only.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.entity.jsonapi.ConnectionJsonApi;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;
import java.util.Objects;

@RealmClass
public class Connection implements RealmModel, AttendeeItem {

    @PrimaryKey
    private long id;
    private long sourceId;
    private long targetId;
    private long connectedAt;
    private int status;
    private boolean isFriend;
    private boolean isPending;
    private boolean isSourceMyself;
    private User user;
    private RealmList<Event> eventsTogether;
    private RealmList<Exchange> exchanges;
    private RealmList<Meeting> meetings;
    @Ignore
    private int listItemType;

    public Connection() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSourceId() {
        return sourceId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public long getConnectedAt() {
        return connectedAt;
    }

    public void setConnectedAt(long connectedAt) {
        this.connectedAt = connectedAt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public boolean isPending() {
        return isPending;
    }

    public void setPending(boolean isPending) {
        this.isPending = isPending;
    }

    public boolean isSourceMyself() {
        return isSourceMyself;
    }

    public void setSourceMyself(boolean isSourceMyself) {
        this.isSourceMyself = isSourceMyself;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public RealmList<Event> getEventsTogether() {
        return eventsTogether;
    }

    public void setEventsTogether(RealmList<Event> eventsTogether) {
        this.eventsTogether = eventsTogether;
    }

    public RealmList<Exchange> getExchanges() {
        return exchanges;
    }

    public void setExchanges(RealmList<Exchange> exchanges) {
        this.exchanges = exchanges;
    }

    /**
     * Returns the RealmList through the List interface; on a new, unsaved object the field is null
     * until addMeeting or setMeetings runs.
     */
    public List<Meeting> getMeetings() {
        return meetings;
    }

    public void addMeeting(Meeting meeting) {
        // Creates the list on first use so a fresh object can take meetings without the caller
        // checking for null.
        if (meetings == null) meetings = new RealmList<>();
        meetings.add(meeting);
    }

    public int getListItemType() {
        return listItemType;
    }

    public void setListItemType(int listItemType) {
        this.listItemType = listItemType;
    }

    public void setMeetings(List<Meeting> meetings) {
        // Always builds a new RealmList and copies the elements in, so a null argument leaves an
        // empty list rather than null, and later changes to the caller's list do not show here.
        this.meetings = new RealmList<>();
        if (meetings != null) this.meetings.addAll(meetings);
    }

    public static Connection fromConnectionJsonApi(ConnectionJsonApi j) {
        Connection connection = new Connection();
        // Long.parseLong throws NumberFormatException when the resource id is not a decimal
        // number; status, connectedAt, sourceMyself and meetings keep their defaults.
        connection.setId(Long.parseLong(j.getId()));
        connection.setSourceId(j.getSourceId());
        connection.setTargetId(j.getTargetId());
        connection.setPending(j.isPending());
        connection.setFriend(j.isFriend());
        connection.setUser(User.fromJsonApi(j.getUserJsonApi()));
        // The List overload of Event.fromJsonApi returns an ArrayList, which is turned into an
        // array because the RealmList constructor takes varargs.
        connection.setEventsTogether(new RealmList<>(Event.fromJsonApi(j.getEventsTogetherJsonApi()).toArray(new Event[0])));
        return connection;
    }

    /**
     * Copies the six fields ConnectionV2 has; the friend, pending and direction flags stay false
     * and the three lists stay null.
     */
    public static Connection fromConnectionV2(ConnectionV2 v2) {
        Connection connection = new Connection();
        connection.setId(v2.getId());
        connection.setSourceId(v2.getSourceId());
        connection.setTargetId(v2.getTargetId());
        connection.setStatus(v2.getStatus());
        connection.setConnectedAt(v2.getConnectedAt());
        connection.setUser(v2.getUser());
        return connection;
    }

    /**
     * A connection to the given user as seen by the current user; null when either is missing.
     */
    public static Connection fromUser(User user, User currentUser, boolean isIncoming) {
        if (user == null || currentUser == null) return null;
        Connection connection = new Connection();
        // The connection's id is the other user's id, so it compares equal to any Connection whose
        // id matches that user id.
        connection.setId(user.getId());
        connection.setUser(user);
        // Example: user 7, current user 3 and isIncoming true give source 7, target 3 and
        // sourceMyself false; isIncoming false gives source 3, target 7 and sourceMyself true.
        connection.setSourceId(isIncoming ? user.getId() : currentUser.getId());
        connection.setTargetId(isIncoming ? currentUser.getId() : user.getId());
        connection.setSourceMyself(!isIncoming);
        connection.setPending(true);
        return connection;
    }

    /**
     * One connection is one id, whether stored or a copy: the lists find the row to update by it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Connection)) return false;
        return id == ((Connection) o).getId();
    }

    @Override
    public int hashCode() {
        // Hashes only id, the one field equals compares, so equal connections always share a hash
        // code.
        return Objects.hash(id);
    }
}
