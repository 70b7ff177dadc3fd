/*
 * Represents a Realm-stored account entry that belongs to a component, with an integer type id and
 * a free-text detail, and converts JSON:API resources into it. fromJsonApi copies each field and
 * parses the string id into the long primary key. The list overload maps every element through it
 * into a RealmList.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.entity.jsonapi.SocialAccountJsonApi;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class SocialAccount implements RealmModel {

    @PrimaryKey
    private long id;
    private long componentId;
    private int typeId;
    private String detail;

    public SocialAccount() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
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

    public static SocialAccount fromJsonApi(SocialAccountJsonApi j) {
        if (j == null) return null;
        SocialAccount socialAccount = new SocialAccount();
        // Throws NumberFormatException if the id is null or not a decimal number; "7" becomes 7.
        socialAccount.setId(Long.parseLong(j.getId()));
        socialAccount.setComponentId(j.getComponentId());
        socialAccount.setTypeId(j.getTypeId());
        socialAccount.setDetail(j.getDetail());
        return socialAccount;
    }

    /**
     * A null input gives an empty list rather than null, and null resources are dropped, so the
     * result can be shorter than the input.
     */
    public static RealmList<SocialAccount> fromJsonApi(List<SocialAccountJsonApi> jsonApis) {
        RealmList<SocialAccount> list = new RealmList<>();
        if (jsonApis != null) {
            for (SocialAccountJsonApi jsonApi : jsonApis) {
                SocialAccount socialAccount = fromJsonApi(jsonApi);
                if (socialAccount != null) list.add(socialAccount);
            }
        }
        return list;
    }
}
