/*
 * Contract for accounts: lists come either as a plain List or as RealmResults read from a supplied
 * Realm, optionally for one user id, next to adding, fetching by id, updating and deleting a
 * single account.
 */
package com.zalviren.carbon.provider.network.interactor.account;

import com.zalviren.carbon.model.entity.Account;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public interface AccountInteractor {

    Single<List<Account>> getUserAccountList();

    Single<RealmResults<Account>> getUserAccountList(Realm realm);

    Single<RealmResults<Account>> getUserAccountList(Realm realm, long userId);

    Single<Account> addAccount(Account account);

    Completable deleteAccount(Account account);

    Single<Account> getAccount(long id);

    Single<Account> updateAccount(Account account);
}
