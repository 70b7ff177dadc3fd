/*
 * Realm record, keyed by id, for one map region: the owning map's id and a geoJson string kept as
 * given and unparsed. The accessors do no checks.
 */
package com.zalviren.carbon.model.entity;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class MapRegion implements RealmModel {

    @PrimaryKey
    private long id;
    private long mapId;
    private String geoJson;

    public MapRegion() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMapId() {
        return mapId;
    }

    public void setMapId(long mapId) {
        this.mapId = mapId;
    }

    public String getGeoJson() {
        return geoJson;
    }

    public void setGeoJson(String geoJson) {
        this.geoJson = geoJson;
    }
}
