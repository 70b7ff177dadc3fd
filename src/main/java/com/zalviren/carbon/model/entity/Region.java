/*
 * Stores a named region of a component in Realm together with its map shapes and the maps it
 * appears on, and builds regions from parsed JSON:API resources. Conversion shares an identity map
 * with Map.fromJsonApi so that a resource reached again through a map returns the object already
 * built instead of a new one. The public overloads each start a fresh map; the package-private
 * ones let a caller thread one map through a whole document.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.entity.jsonapi.RegionJsonApi;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.IdentityHashMap;
import java.util.List;

import moe.banana.jsonapi2.Resource;

@RealmClass
public class Region implements RealmModel {

    @PrimaryKey
    private long id;
    private long componentId;
    private String name;
    private RealmList<Map> mapList;
    private RealmList<MapRegion> mapRegions;

    public Region() {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RealmList<Map> getMapList() {
        return mapList;
    }

    public void setMapList(RealmList<Map> mapList) {
        this.mapList = mapList;
    }

    public RealmList<MapRegion> getMapRegions() {
        return mapRegions;
    }

    public void setMapRegions(RealmList<MapRegion> mapRegions) {
        this.mapRegions = mapRegions;
    }

    public static Region fromJsonApi(RegionJsonApi j) {
        return fromJsonApi(j, new IdentityHashMap<>());
    }

    /**
     * Each resource of the document becomes one object (a region's maps list the region again).
     */
    static Region fromJsonApi(RegionJsonApi j, IdentityHashMap<Resource, RealmModel> done) {
        if (j == null) return null;
        // Keyed by object identity, not equals, so only the same resource instance is found; two
        // equal-looking resources still give two regions.
        if (done.containsKey(j)) return (Region) done.get(j);
        Region region = new Region();
        // Registered before the maps are converted, so when a map points back to this resource the
        // lookup above returns this partly built region and the cycle ends.
        done.put(j, region);
        region.setId(Long.parseLong(j.getId()));
        region.setComponentId(j.getComponentId());
        region.setName(j.getName());
        RealmList<MapRegion> mapRegions = new RealmList<>();
        for (RegionJsonApi.MapRegionJson json : j.getMapRegions()) {
            MapRegion mapRegion = new MapRegion();
            mapRegion.setId(json.getId());
            mapRegion.setMapId(json.getMapId());
            mapRegion.setGeoJson(json.getGeoJson());
            mapRegions.add(mapRegion);
        }
        region.setMapRegions(mapRegions);
        region.setMapList(Map.fromJsonApi(j.getMapJsonApis(), done));
        return region;
    }

    public static RealmList<Region> fromJsonApi(List<RegionJsonApi> jsonApis) {
        return fromJsonApi(jsonApis, new IdentityHashMap<>());
    }

    static RealmList<Region> fromJsonApi(List<RegionJsonApi> jsonApis, IdentityHashMap<Resource, RealmModel> done) {
        RealmList<Region> list = new RealmList<>();
        if (jsonApis != null) {
            for (RegionJsonApi jsonApi : jsonApis) {
                // All regions in the list share one map, so a resource listed twice comes back as
                // the same Region object added twice.
                Region region = fromJsonApi(jsonApi, done);
                if (region != null) list.add(region);
            }
        }
        return list;
    }
    /**
     * True only when at least one map shape was set.
     */
    public boolean hasLinks() {
        return mapRegions != null && !mapRegions.isEmpty();
    }
}
