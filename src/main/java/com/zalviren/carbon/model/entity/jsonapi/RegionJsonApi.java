/*
 * Maps a "region" resource of an event component. A region has a name, embedded shapes per map in
 * map_regions, and a to-many maps relationship resolved through the parsed document. Both list
 * getters return a fresh empty list instead of null.
 */
package com.zalviren.carbon.model.entity.jsonapi;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

import java.util.ArrayList;
import java.util.List;

import moe.banana.jsonapi2.HasMany;
import moe.banana.jsonapi2.JsonApi;
import moe.banana.jsonapi2.Resource;

@JsonApi(type = "region")
public class RegionJsonApi extends Resource {

    private static final long serialVersionUID = 796295579237787695L;
    @Json(name = "event_id")
    private long eventId;
    @Json(name = "component_id")
    private long componentId;
    private String name;
    @Json(name = "has_links")
    private boolean hasLinks;
    /**
     * Plain embedded JSON objects read by Moshi, not JSON:API resources, so they need no document
     * to resolve.
     */
    @Json(name = "map_regions")
    private List<MapRegionJson> mapRegions;
    @Nullable
    private HasMany<MapJsonApi> maps;

    public long getEventId() {
        return eventId;
    }

    public long getComponentId() {
        return componentId;
    }

    public String getName() {
        return name;
    }

    public boolean isHasLinks() {
        return hasLinks;
    }

    public List<MapRegionJson> getMapRegions() {
        return mapRegions != null ? mapRegions : new ArrayList<>();
    }

    /**
     * Resolves the maps relationship in the document this region was read from; empty when the
     * relationship is missing.
     */
    public List<MapJsonApi> getMapJsonApis() {
        if (maps != null) return maps.get(getDocument());
        return new ArrayList<>();
    }

    /**
     * The region's shape on one map: a GeoJSON polygon in the map picture's pixels.
     */
    public static class MapRegionJson {
        private long id;
        @Json(name = "map_id")
        private long mapId;
        /**
         * Kept as raw GeoJSON text; parsing it is left to the caller.
         */
        @Json(name = "geo_json")
        private String geoJson;

        public long getId() {
            return id;
        }

        public long getMapId() {
            return mapId;
        }

        public String getGeoJson() {
            return geoJson;
        }
    }
}
