/*
 * Callback through which the presenter gives the map list page its maps, possibly none.
 */
package com.zalviren.carbon.view.home.pages.events.map.map_list;

import com.zalviren.carbon.model.entity.Map;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView;

import java.util.ArrayList;

public interface MapListToolbarView extends BaseToolbarFragmentView {

    void showMapList(ArrayList<Map> mapList);
}
