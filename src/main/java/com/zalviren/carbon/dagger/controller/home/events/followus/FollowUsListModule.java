/*
 * Binds FollowUsListPresenter to FollowUsListPresenterImpl, constructed from the EventInteractor
 * the parent graph provides.
 */
package com.zalviren.carbon.dagger.controller.home.events.followus;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsListPresenter;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsListPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class FollowUsListModule {

    /**
     * Unscoped, so a new presenter is created for each injected fragment.
     */
    @Provides
    public FollowUsListPresenter provideFollowUsListPresenter(EventInteractor eventInteractor) {
        return new FollowUsListPresenterImpl(eventInteractor);
    }
}
