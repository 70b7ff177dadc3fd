/*
 * Realm record for a map picture with its size and regions, tied to a component by id. The
 * fromJsonApi overloads share one IdentityHashMap across a whole conversion, so a resource met
 * twice, including through its regions, maps to one Map instance and cycles end. In this package
 * the simple name Map means this class, which is why other entities write java.util.Map in full.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.entity.jsonapi.MapJsonApi;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.IdentityHashMap;
import java.util.List;

import moe.banana.jsonapi2.Resource;

@RealmClass
public class Map implements RealmModel {

    @PrimaryKey
    private long id;
    private long componentId;
    private String name;
    private String pictureUrl;
    private int width;
    private int height;
    private RealmList<Region> regions;

    public Map() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Looks the component up in the Realm the caller passes, so the caller supplies and owns that
     * instance. Unlike LiveStream.getComponent, nothing is opened or closed here.
     */
    public Component getComponent(Realm realm) {
        return RealmInteractorImpl.getRealmObjectById(realm, Component.class, componentId);
    }

    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public RealmList<Region> getRegions() {
        return regions;
    }

    public void setRegions(RealmList<Region> regions) {
        this.regions = regions;
    }

    public static Map fromJsonApi(MapJsonApi j) {
        return fromJsonApi(j, new IdentityHashMap<>());
    }

    /**
     * The new Map goes into done before its regions are converted, so a nested conversion that
     * reaches the same resource object gets this instance back instead of recursing again. Lookup
     * is by object identity, so two distinct resources with the same id still give two Maps.
     */
    static Map fromJsonApi(MapJsonApi j, IdentityHashMap<Resource, RealmModel> done) {
        if (j == null) return null;
        if (done.containsKey(j)) return (Map) done.get(j);
        Map map = new Map();
        done.put(j, map);
        map.setId(Long.parseLong(j.getId()));
        map.setComponentId(j.getComponentId());
        map.setName(j.getName());
        map.setPictureUrl(j.getPictureUrl());
        map.setWidth(j.getWidth());
        map.setHeight(j.getHeight());
        map.setRegions(Region.fromJsonApi(j.getRegionJsonApis(), done));
        return map;
    }

    /**
     * Starts a fresh identity table for the whole list. The same resource object listed twice
     * therefore yields one shared Map, which is added to the list twice.
     */
    public static RealmList<Map> fromJsonApi(List<MapJsonApi> jsonApis) {
        return fromJsonApi(jsonApis, new IdentityHashMap<>());
    }

    static RealmList<Map> fromJsonApi(List<MapJsonApi> jsonApis, IdentityHashMap<Resource, RealmModel> done) {
        RealmList<Map> list = new RealmList<>();
        if (jsonApis != null) {
            for (MapJsonApi jsonApi : jsonApis) {
                Map map = fromJsonApi(jsonApi, done);
                if (map != null) list.add(map);
            }
        }
        return list;
    }
}
