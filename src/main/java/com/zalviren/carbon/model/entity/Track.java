/*
 * Holds a Realm-stored track of a component, with a name, a colour string and an integer order
 * value, and builds it from JSON:API resources. fromJsonApi copies each field and parses the
 * string id into the primary key. The list overload collects every non-null result into a
 * RealmList.
 */
package com.zalviren.carbon.model.entity;

import com.zalviren.carbon.model.entity.jsonapi.TrackJsonApi;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.List;

@RealmClass
public class Track implements RealmModel {

    @PrimaryKey
    private long id;
    private long componentId;
    private String name;
    private String color;
    private int orderValue;

    public Track() {
    }

    /**
     * Sets only the component id. The id stays 0, name and color stay null, and orderValue stays 0
     * until their setters run, so two such tracks saved unchanged would share primary key 0.
     */
    public Track(long componentId) {
        this.componentId = componentId;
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

    /**
     * The text of the track's chip.
     */
    public String getTag() {
        return getName();
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }

    public static Track fromJsonApi(TrackJsonApi j) {
        if (j == null) return null;
        Track track = new Track();
        // Throws NumberFormatException for a null or non-numeric id, which ends the whole
        // conversion.
        track.setId(Long.parseLong(j.getId()));
        track.setComponentId(j.getComponentId());
        track.setName(j.getName());
        track.setColor(j.getColor());
        track.setOrderValue(j.getOrderValue());
        return track;
    }

    /**
     * Null input yields an empty list, not null. Null resources are skipped.
     */
    public static RealmList<Track> fromJsonApi(List<TrackJsonApi> jsonApis) {
        RealmList<Track> list = new RealmList<>();
        if (jsonApis != null) {
            for (TrackJsonApi jsonApi : jsonApis) {
                Track track = fromJsonApi(jsonApi);
                if (track != null) list.add(track);
            }
        }
        return list;
    }
}
