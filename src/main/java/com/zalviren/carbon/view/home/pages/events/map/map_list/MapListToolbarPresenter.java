/*
 * Presenter side of the map list page, asked for the maps that one region links to within an
 * event.
 */
package com.zalviren.carbon.view.home.pages.events.map.map_list;

import com.zalviren.carbon.model.entity.Region;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter;

public interface MapListToolbarPresenter extends BaseToolbarFragmentPresenter<MapListToolbarView> {

    void executeRegionMaps(long eventId, Region region);
}
