/*
 * A Realm-stored item belonging to a component, with display fields, an ordering value and lists
 * of tracks, property groups, regions and video rooms. fromJsonApi builds an unsaved item from a
 * JSON:API resource and hands each nested list to the matching class's own factory; the list
 * overload applies it to every element. The item also serves as a component child, a what's-up
 * entry and a lobby block child, and looks up its parent component from the default Realm by
 * componentId.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.base.ComponentChild;
import com.zalviren.carbon.model.base.WhatsUpItem;
import com.zalviren.carbon.model.entity.jsonapi.ItemJsonApi;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.LinkedHashMap;
import java.util.List;

@RealmClass
public class Item implements RealmModel, ComponentChild, WhatsUpItem, LobbyBlockChildItem {

    @PrimaryKey
    private long id;
    private long componentId;
    private String name;
    /**
     * fromJsonApi does not set type, so items built from JSON leave it null.
     */
    private String type;
    private String info;
    private String pictureUrl;
    private String url;
    private int orderValue;
    private RealmList<Track> tracks;
    private RealmList<PropertyGroup> propertyGroups;
    private RealmList<Region> regions;
    private RealmList<VideoRoom> videoRooms;

    public Item() {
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }

    public RealmList<Track> getTracks() {
        return tracks;
    }

    public void setTracks(RealmList<Track> tracks) {
        this.tracks = tracks;
    }

    public RealmList<PropertyGroup> getPropertyGroups() {
        return propertyGroups;
    }

    public void setPropertyGroups(RealmList<PropertyGroup> propertyGroups) {
        this.propertyGroups = propertyGroups;
    }

    public RealmList<Region> getRegions() {
        return regions;
    }

    public void setRegions(RealmList<Region> regions) {
        this.regions = regions;
    }

    public RealmList<VideoRoom> getVideoRooms() {
        return videoRooms;
    }

    public void setVideoRooms(RealmList<VideoRoom> videoRooms) {
        this.videoRooms = videoRooms;
    }

    public static Item fromJsonApi(ItemJsonApi j) {
        if (j == null) return null;
        Item item = new Item();
        // Long.parseLong throws NumberFormatException for a non-numeric or null id, which also
        // stops the list overload at that element.
        item.setId(Long.parseLong(j.getId()));
        item.setComponentId(j.getComponentId());
        item.setName(j.getName());
        item.setInfo(j.getInfo());
        item.setPictureUrl(j.getPictureUrl());
        item.setUrl(j.getUrl());
        item.setOrderValue(j.getOrderValue());
        // Each nested list goes through its own class's fromJsonApi with whatever the resource's
        // getter returns.
        item.setTracks(Track.fromJsonApi(j.getTrackJsonApis()));
        item.setPropertyGroups(PropertyGroup.fromJsonApi(j.getPropertyGroupApis()));
        item.setRegions(Region.fromJsonApi(j.getRegionJsonApis()));
        item.setVideoRooms(VideoRoom.fromJsonApi(j.getVideoRoomJsonApis()));
        return item;
    }

    /**
     * Returns an empty list, never null, for null input, and drops null elements because the
     * single factory returns null for them.
     */
    public static RealmList<Item> fromJsonApi(List<ItemJsonApi> jsonApis) {
        RealmList<Item> list = new RealmList<>();
        if (jsonApis != null) {
            for (ItemJsonApi jsonApi : jsonApis) {
                Item item = fromJsonApi(jsonApi);
                if (item != null) list.add(item);
            }
        }
        return list;
    }
    /**
     * Returns the same value as getId under a second name.
     */
    public long getItemId() {
        return id;
    }

    @Override
    public Component getComponent() {
        // Opens the default Realm on every call and closes it when the block exits, so the
        // returned Component has to stay usable after the Realm is closed, and repeated calls
        // repeat the lookup.
        try (Realm realm = Realm.getDefaultInstance()) {
            return RealmInteractorImpl.getAndCopyFromRealmById(realm, Component.class, componentId);
        }
    }

    @Override
    public int getWhatsUpType() {
        // The same value for every Item, whatever its type or other fields.
        return 4;
    }

    public java.util.Map<String, Object> getJsonObject() {
        // LinkedHashMap keeps insertion order, so the keys come out as id, component_id, name; for
        // example, id 5, componentId 2 and name "Stage" give {id=5, component_id=2, name=Stage},
        // with the longs boxed and a null name kept as a null value.
        java.util.Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", id);
        map.put("component_id", componentId);
        map.put("name", name);
        return map;
    }
}
