package com.zalviren.carbon.model.entity;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * One page of attendees of a component (or of a session or item, by relationId), keyed by id.
 */
@RealmClass
public class AttendeeHolder implements RealmModel {

    @PrimaryKey
    private String id;
    private long componentId;
    private long relationId;
    private int attendeeHolderType;
    private RealmList<Attendee> attendeeList;

    public AttendeeHolder() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public long getRelationId() {
        return relationId;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    public int getAttendeeHolderType() {
        return attendeeHolderType;
    }

    public void setAttendeeHolderType(int attendeeHolderType) {
        this.attendeeHolderType = attendeeHolderType;
    }

    public RealmList<Attendee> getAttendeeList() {
        return attendeeList;
    }

    public void setAttendeeList(RealmList<Attendee> attendeeList) {
        this.attendeeList = attendeeList;
    }
}
