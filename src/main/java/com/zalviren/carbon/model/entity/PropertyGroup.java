/*
 * Persists a named group of properties in Realm and builds groups from parsed JSON:API resources.
 * The single-resource converter makes a group plus one property carrying the same id, name and
 * value. The list converter runs it on each resource and drops the nulls it returns.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.entity.jsonapi.PropertyGroupJsonApi;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class PropertyGroup implements RealmModel {

    @PrimaryKey
    private long id;
    private String name;
    private RealmList<Property> properties;

    public PropertyGroup() {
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

    public RealmList<Property> getProperties() {
        return properties;
    }

    public void setProperties(RealmList<Property> properties) {
        this.properties = properties;
    }

    /**
     * Throws NumberFormatException when the resource id is null or not a decimal number, e.g. "42"
     * gives id 42 but "g42" fails.
     */
    public static PropertyGroup fromJsonApi(PropertyGroupJsonApi j) {
        if (j == null) return null;
        PropertyGroup propertyGroup = new PropertyGroup();
        propertyGroup.setId(Long.parseLong(j.getId()));
        propertyGroup.setName(j.getName());
        // the group's name and value are its one property
        Property property = new Property();
        // The property shares the group's id, so group 42 yields property 42; its key is never set
        // and stays null.
        property.setId(propertyGroup.getId());
        property.setName(j.getName());
        property.setValue(j.getValue());
        propertyGroup.setProperties(new RealmList<>(property));
        return propertyGroup;
    }

    /**
     * A null input list gives an empty list, never null.
     */
    public static RealmList<PropertyGroup> fromJsonApi(List<PropertyGroupJsonApi> jsonApis) {
        RealmList<PropertyGroup> list = new RealmList<>();
        if (jsonApis != null) {
            for (PropertyGroupJsonApi jsonApi : jsonApis) {
                PropertyGroup propertyGroup = fromJsonApi(jsonApi);
                if (propertyGroup != null) list.add(propertyGroup);
            }
        }
        return list;
    }
}
