/*
 * Stores one past search in Realm: the query text, the event it was made in and the time it was
 * made.
 */
package com.zalviren.carbon.model.entity;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class SearchHistory implements RealmModel {

    /**
     * Must be unique among stored searches; nothing here assigns it, so the caller picks the id
     * before saving.
     */
    @PrimaryKey
    private long id;
    private long eventId;
    private String query;
    private long searchDate;

    public SearchHistory() {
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

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public long getSearchDate() {
        return searchDate;
    }

    public void setSearchDate(long searchDate) {
        this.searchDate = searchDate;
    }
}
