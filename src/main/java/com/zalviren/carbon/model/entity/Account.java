/*
 * Realm account record, one row per id, built from its JSON:API form by the two fromJsonApi
 * factories; it holds a type id, a detail string and the owning user id.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.entity.jsonapi.AccountJsonApi;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class Account implements RealmModel {

    @PrimaryKey
    private long id;
    private int typeId;
    private String detail;
    private long userId;

    public Account() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Returns null for null input; the string id must parse as a long, or Long.parseLong throws
     * NumberFormatException.
     */
    public static Account fromJsonApi(AccountJsonApi j) {
        if (j == null) return null;
        Account account = new Account();
        account.setId(Long.parseLong(j.getId()));
        account.setTypeId(j.getTypeId());
        account.setDetail(j.getDetail());
        account.setUserId(j.getUserId());
        return account;
    }

    /**
     * A null list gives an empty list; null entries are skipped, so three inputs with one null
     * yield two accounts, in input order.
     */
    public static RealmList<Account> fromJsonApi(List<AccountJsonApi> jsonApis) {
        RealmList<Account> list = new RealmList<>();
        if (jsonApis != null) {
            for (AccountJsonApi jsonApi : jsonApis) {
                Account account = fromJsonApi(jsonApi);
                if (account != null) list.add(account);
            }
        }
        return list;
    }
}
