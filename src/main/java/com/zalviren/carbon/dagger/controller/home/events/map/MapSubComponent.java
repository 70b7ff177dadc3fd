/*
 * Dagger subcomponent that injects the map and map-list toolbar fragments using MapModule's
 * presenters.
 */
package com.zalviren.carbon.dagger.controller.home.events.map;

import com.zalviren.carbon.view.home.pages.events.map.MapToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.map.map_list.MapListToolbarFragment;

import dagger.Subcomponent;

@Subcomponent(
        modules = {
                MapModule.class
        })
public interface MapSubComponent {

    /**
     * Injections
     **/
    void inject(MapToolbarFragment mapToolbarFragment);

    // The map-list fragment is filled from the same module as the map toolbar, but each receives
    // its own presenter instance.
    void inject(MapListToolbarFragment mapListToolbarFragment);
}
