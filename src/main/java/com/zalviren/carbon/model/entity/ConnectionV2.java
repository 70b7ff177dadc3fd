/*
 * A plain, non-Realm object with a connection's id, user ids, status, connection time and the
 * other user. Connection.fromConnectionV2 copies all six of these into a storable Connection.
 */
package com.zalviren.carbon.model.entity;

public class ConnectionV2 {

    private long id;
    private long sourceId;
    private long targetId;
    private int status;
    private long connectedAt;
    /**
     * Connection.fromConnectionV2 hands this same User reference on rather than copying it.
     */
    private User user;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getConnectedAt() {
        return connectedAt;
    }

    public void setConnectedAt(long connectedAt) {
        this.connectedAt = connectedAt;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
