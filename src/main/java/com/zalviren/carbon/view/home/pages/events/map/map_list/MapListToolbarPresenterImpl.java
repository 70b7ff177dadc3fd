/*
 * Builds a region's map list on the calling thread and hands it to the view in one call. The list
 * starts with the region's own maps and adds the maps that its map regions point to, loaded from
 * the default Realm. Maps with an id already in the list are dropped, found by a linear scan.
 */
package com.zalviren.carbon.view.home.pages.events.map.map_list;

import com.zalviren.carbon.model.entity.Map;
import com.zalviren.carbon.model.entity.MapRegion;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * The maps a selected region links to: the region's own maps, then each map its map regions name,
 * once per map, as stored for the event.
 */
public class MapListToolbarPresenterImpl extends BaseToolbarFragmentPresenterImpl<MapListToolbarView>
        implements MapListToolbarPresenter {

    private final EventInteractor eventInteractor;

    public MapListToolbarPresenterImpl(EventInteractor eventInteractor) {
        this.eventInteractor = eventInteractor;
    }

    @Override
    public void executeRegionMaps(long eventId, Region region) {
        Logger.debug(TAG, "executeRegionMaps() called with: eventId = [" + eventId + "], region = [" + region + "]");
        ArrayList<Map> mapList = new ArrayList<>();
        // The Realm is closed when this block ends, before the view receives the list.
        try (Realm realm = Realm.getDefaultInstance()) {
            if (region.getMapList() != null) {
                for (Map map : region.getMapList()) {
                    // A repeated id keeps its first position; for maps 3, 5, 3, the list becomes
                    // 3, 5.
                    if (!containsMap(mapList, map.getId())) {
                        mapList.add(map);
                    }
                }
            }
            if (region.getMapRegions() != null) {
                for (MapRegion mapRegion : region.getMapRegions()) {
                    if (!containsMap(mapList, mapRegion.getMapId())) {
                        // A map region whose id has no stored map adds nothing.
                        Map map = RealmInteractorImpl.getAndCopyFromRealmById(realm, Map.class, mapRegion.getMapId());
                        if (map != null) {
                            mapList.add(map);
                        }
                    }
                }
            }
        }
        view.showMapList(mapList);
    }

    /**
     * Linear search by id; with n maps, the whole build makes up to about n²/2 comparisons.
     */
    private static boolean containsMap(ArrayList<Map> mapList, long mapId) {
        for (Map map : mapList) {
            if (map.getId() == mapId) {
                return true;
            }
        }
        return false;
    }
}
