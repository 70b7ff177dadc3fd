/*
 * Compact Realm record of a speaker, keyed by id, with a full name, a picture URL and an order
 * value.
 */
package com.zalviren.carbon.model.entity;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class MiniSpeaker implements RealmModel {

    @PrimaryKey
    private long id;
    private String fullName;
    private String pictureUrl;
    private int orderValue;

    public MiniSpeaker() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Alias of getFullName, so code that asks for a name gets the full name; both return null when
     * it was never set.
     */
    public String getName() {
        return getFullName();
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }
}
