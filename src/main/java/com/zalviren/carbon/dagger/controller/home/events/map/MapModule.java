/*
 * Dagger module that binds the two map toolbar presenters, each built from the EventInteractor
 * supplied by the enclosing graph.
 */
package com.zalviren.carbon.dagger.controller.home.events.map;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.map.MapToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.map.MapToolbarPresenterImpl;
import com.zalviren.carbon.view.home.pages.events.map.map_list.MapListToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.map.map_list.MapListToolbarPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class MapModule {

    /**
     * Unscoped, so Dagger calls this method and creates a new MapToolbarPresenterImpl for every
     * injection site that requests it.
     */
    @Provides
    public MapToolbarPresenter provideMapToolbarPresenter(EventInteractor eventInteractor) {
        return new MapToolbarPresenterImpl(eventInteractor);
    }

    @Provides
    public MapListToolbarPresenter provideMapListToolbarPresenter(EventInteractor eventInteractor) {
        return new MapListToolbarPresenterImpl(eventInteractor);
    }
}
