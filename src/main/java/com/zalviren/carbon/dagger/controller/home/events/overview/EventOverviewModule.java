/*
 * Dagger module that binds the event overview presenter to a new EventOverviewPresenterImpl built
 * on the graph's EventInteractor.
 */
package com.zalviren.carbon.dagger.controller.home.events.overview;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewPresenter;
import com.zalviren.carbon.view.home.pages.events.overview.EventOverviewPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class EventOverviewModule {

    /**
     * Unscoped, so every request yields a separate presenter.
     */
    @Provides
    public EventOverviewPresenter provideEventOverviewPresenter(EventInteractor eventInteractor) {
        return new EventOverviewPresenterImpl(eventInteractor);
    }
}
