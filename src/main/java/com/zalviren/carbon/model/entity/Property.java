/*
 * Holds one named string value as a Realm object keyed by a numeric id, with plain accessors and
 * no logic of its own.
 */
package com.zalviren.carbon.model.entity;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class Property implements RealmModel {

    /**
     * As primary key the id must be unique among stored properties; PropertyGroup.fromJsonApi
     * reuses its group's id here.
     */
    @PrimaryKey
    private long id;
    private String key;
    private String name;
    private String value;

    public Property() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
