/*
 * A Realm-stored record of an exchange between two users, keyed by id, with source and target user
 * ids, an integer status, a creation time and a free-text note. Connection keeps a list of these;
 * the class has only getters and setters and no factory.
 */
package com.zalviren.carbon.model.entity;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class Exchange implements RealmModel {

    @PrimaryKey
    private long id;
    private long sourceId;
    private long targetId;
    /**
     * A bare int with no range check; any value the writer supplies is stored as given.
     */
    private int status;
    private long createdAt;
    private String note;

    public Exchange() {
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

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
