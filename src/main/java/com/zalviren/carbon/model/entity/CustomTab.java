/*
 * A Realm-stored tab entry keyed by id, holding a display name and a url, with only plain getters
 * and setters.
 */
package com.zalviren.carbon.model.entity;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class CustomTab implements RealmModel {

    @PrimaryKey
    private long id;
    private String name;
    private String url;

    /**
     * Realm needs a public no-argument constructor to create instances when reading rows.
     */
    public CustomTab() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
