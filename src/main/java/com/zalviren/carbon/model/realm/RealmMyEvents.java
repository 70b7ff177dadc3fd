/*
 * Realm model that holds the user's events list for one app, keyed by the app id and reached
 * through realmGet$/realmSet$ accessors so a managed proxy can take over storage. It differs from
 * the featured-events holder only in also exposing getId and setId, which let a caller change the
 * key before saving.
 */
package com.zalviren.carbon.model.realm;

import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.drarerex.frame.provider.utils.ListUtils;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zalviren_carbon_model_realm_RealmMyEventsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.List;

@RealmClass
public class RealmMyEvents implements RealmModel, com_zalviren_carbon_model_realm_RealmMyEventsRealmProxyInterface {

    @PrimaryKey
    private int id;
    @RealmInteractorImpl.SkipDelete
    private RealmList<Event> events;

    public RealmMyEvents() {
        // Starts with an empty list, so getEvents on a new unmanaged instance returns a list
        // rather than null.
        this(new RealmList<>());
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public RealmMyEvents(RealmList<Event> events) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The key defaults to the app id, so one row per app; setId can replace it before the
        // object is copied to Realm.
        realmSet$id(CarbonAppInfoHelper.getAppId());
        realmSet$events(events);
    }

    public List<Event> getEvents() {
        return realmGet$events();
    }

    /**
     * Replaces the contents in place instead of swapping the list. It is always cleared, and new
     * events are added only when ListUtils.isNotEmpty accepts them. On a managed object this must run in a
     * write transaction.
     */
    public void setEvents(List<Event> events) {
        // Recreates the list if realmSet$events was given null, so the following clear() cannot
        // throw.
        if (realmGet$events() == null) {
            realmSet$events(new RealmList<>());
        }
        realmGet$events().clear();
        if (ListUtils.isNotEmpty(events)) {
            realmGet$events().addAll(events);
        }
    }

    public int getId() {
        return realmGet$id();
    }

    /**
     * Changing the primary key of an object that is already managed is not a normal in-place
     * update, so set it before the object is first saved.
     */
    public void setId(int id) {
        realmSet$id(id);
    }

    @Override
    public RealmList realmGet$events() {
        return events;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$events(RealmList events) {
        this.events = events;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }
}
