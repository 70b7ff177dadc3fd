package com.zalviren.carbon.model.entity;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * A moderator of a video room: its attendee id and the id of the attendee's user.
 */
@RealmClass
public class VideoRoomParticipant implements RealmModel {

    private long id;
    private long userId;

    public VideoRoomParticipant() {
    }

    public VideoRoomParticipant(long id, long userId) {
        this.id = id;
        this.userId = userId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
