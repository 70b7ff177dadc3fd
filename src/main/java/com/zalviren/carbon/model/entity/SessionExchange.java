/*
 * Holds a Realm-stored record that links a session id with an attending flag and a reminder time,
 * and builds it from JSON:API resources. The single-item fromJsonApi copies each field and parses
 * the string id into the long primary key. The list overload runs every element through it and
 * collects the results in a RealmList.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.entity.jsonapi.SessionExchangeJsonApi;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class SessionExchange implements RealmModel {

    /**
     * Realm primary key, taken from the resource's string id, so it must be unique among stored
     * SessionExchange rows.
     */
    @PrimaryKey
    private long id;
    private long sessionId;
    private boolean isAttending;
    private long reminderTime;

    public SessionExchange() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isAttending() {
        return isAttending;
    }

    public void setAttending(boolean isAttending) {
        this.isAttending = isAttending;
    }

    public long getReminderTime() {
        return reminderTime;
    }

    public void setReminderTime(long reminderTime) {
        this.reminderTime = reminderTime;
    }

    public static SessionExchange fromJsonApi(SessionExchangeJsonApi j) {
        if (j == null) return null;
        SessionExchange sessionExchange = new SessionExchange();
        // Long.parseLong throws NumberFormatException for a null or non-decimal id. For example
        // "42" gives 42, but "abc" stops the whole conversion, including any list conversion that
        // called this.
        sessionExchange.setId(Long.parseLong(j.getId()));
        sessionExchange.setSessionId(j.getSessionId());
        sessionExchange.setAttending(j.isAttending());
        sessionExchange.setReminderTime(j.getReminderTime());
        return sessionExchange;
    }

    /**
     * Returns an empty list, never null, when the input is null or empty. Null elements map to
     * null and are skipped, so three inputs with one null give two entries.
     */
    public static RealmList<SessionExchange> fromJsonApi(List<SessionExchangeJsonApi> jsonApis) {
        RealmList<SessionExchange> list = new RealmList<>();
        if (jsonApis != null) {
            for (SessionExchangeJsonApi jsonApi : jsonApis) {
                SessionExchange sessionExchange = fromJsonApi(jsonApi);
                if (sessionExchange != null) list.add(sessionExchange);
            }
        }
        return list;
    }
}
