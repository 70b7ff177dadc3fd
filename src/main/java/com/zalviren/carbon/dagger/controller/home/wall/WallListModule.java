/*
 * Binds the wall list presenter for WallListSubComponent.
 */
package com.zalviren.carbon.dagger.controller.home.wall;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.wall.WallInteractor;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListPresenter;
import com.zalviren.carbon.view.home.pages.events.wall.list.WallListPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class WallListModule {

    /**
     * Unscoped, so each injection that requests it gets a new presenter. The event, wall and
     * connection interactors come from the enclosing graph and are passed in that order.
     */
    @Provides
    public WallListPresenter provideWallListPresenter(EventInteractor eventInteractor,
                                                      WallInteractor wallInteractor,
                                                      ConnectionInteractor connectionInteractor) {
        return new WallListPresenterImpl(eventInteractor, wallInteractor, connectionInteractor);
    }
}
