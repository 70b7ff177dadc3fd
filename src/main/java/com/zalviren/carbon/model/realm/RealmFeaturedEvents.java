/*
 * Realm model that stores one list of featured events per app, keyed by the app id. Fields are
 * read and written through the realmGet$/realmSet$ accessors, so a managed Realm proxy can take
 * over storage. setEvents then edits that list in place.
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
import io.realm.com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.List;

@RealmClass
public class RealmFeaturedEvents implements RealmModel,
        com_zalviren_carbon_model_realm_RealmFeaturedEventsRealmProxyInterface {

    @PrimaryKey
    private int id;
    @RealmInteractorImpl.SkipDelete
    private RealmList<Event> events;

    public RealmFeaturedEvents() {
        // Delegates with an empty list first, so events is never null on an unmanaged instance,
        // and then injects the proxy context as well.
        this(new RealmList<>());
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public RealmFeaturedEvents(RealmList<Event> events) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The primary key is the current app id, so saving another instance for the same app
        // overwrites this row instead of adding a second one.
        realmSet$id(CarbonAppInfoHelper.getAppId());
        realmSet$events(events);
    }

    public List<Event> getEvents() {
        return realmGet$events();
    }

    /**
     * Contents are replaced in place, so a managed object keeps its Realm-backed list, which needs
     * a write transaction. The list is always cleared, and events are added only when ListUtils.isNotEmpty
     * accepts the input.
     */
    public void setEvents(List<Event> events) {
        // Guards against an object whose list was set to null through realmSet$events.
        if (realmGet$events() == null) {
            realmSet$events(new RealmList<>());
        }
        realmGet$events().clear();
        if (ListUtils.isNotEmpty(events)) {
            realmGet$events().addAll(events);
        }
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
