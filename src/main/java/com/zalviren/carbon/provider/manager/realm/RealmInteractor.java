/*
 * Contract for storing users, accounts and event lists in the local Realm and deleting an account
 * by id. Each operation reports completion or failure through a Completable rather than a value.
 */
package com.zalviren.carbon.provider.manager.realm;

import com.zalviren.carbon.model.entity.Account;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.model.realm.RealmFeaturedEvents;
import com.zalviren.carbon.model.realm.RealmMyEvents;

import io.reactivex.rxjava3.core.Completable;
import io.realm.RealmList;

public interface RealmInteractor {

    Completable loadUser(User user);

    Completable loadAccount(Account account);

    Completable deleteAccount(long accountId);

    Completable loadMyEvents(RealmMyEvents myEvents);

    Completable loadFeaturedEvents(RealmFeaturedEvents featuredEvents);

    Completable loadAllEventList(RealmList<Event> events);
}
