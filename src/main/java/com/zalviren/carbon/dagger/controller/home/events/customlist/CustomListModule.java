/*
 * Binds CustomComponentListPresenter to CustomComponentListPresenterImpl, which needs only the
 * EventInteractor provided by the enclosing graph.
 */
package com.zalviren.carbon.dagger.controller.home.events.customlist;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.CustomComponentListPresenter;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.CustomComponentListPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class CustomListModule {

    /**
     * No scope is declared, so every inject call on a fragment builds a new presenter.
     */
    @Provides
    public CustomComponentListPresenter provideCustomComponentListPresenter(EventInteractor eventInteractor) {
        return new CustomComponentListPresenterImpl(eventInteractor);
    }
}
