package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.entity.jsonapi.RegionJsonApi;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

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
        if (j == null) return null;
        Region region = new Region();
        region.setId(Long.parseLong(j.getId()));
        region.setComponentId(j.getComponentId());
        region.setName(j.getName());
        return region;
    }

    public static RealmList<Region> fromJsonApi(List<RegionJsonApi> jsonApis) {
        RealmList<Region> list = new RealmList<>();
        if (jsonApis != null) {
            for (RegionJsonApi jsonApi : jsonApis) {
                Region region = fromJsonApi(jsonApi);
                if (region != null) list.add(region);
            }
        }
        return list;
    }
    public boolean hasLinks() {
        return mapRegions != null && !mapRegions.isEmpty();
    }
}
