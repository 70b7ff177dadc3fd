/*
 * Binds the global search toolbar presenter, which draws on four interactors: event, session,
 * connection and attendee. They come from the enclosing graph and are passed straight to
 * GlobalSearchToolbarPresenterImpl.
 */
package com.zalviren.carbon.dagger.controller.home.events.globalsearch;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarPresenter;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class GlobalSearchModule {

    /**
     * Dagger resolves each parameter by its type, so the parameter order here does not affect
     * wiring; only the constructor call must keep the order GlobalSearchToolbarPresenterImpl
     * expects. It is unscoped, so each injection builds a new presenter.
     */
    @Provides
    public GlobalSearchToolbarPresenter provideGlobalSearchToolbarPresenter(EventInteractor eventInteractor,
                                                                            SessionInteractor sessionInteractor,
                                                                            ConnectionInteractor connectionInteractor,
                                                                            AttendeeInteractor attendeeInteractor) {
        return new GlobalSearchToolbarPresenterImpl(eventInteractor, sessionInteractor, connectionInteractor, attendeeInteractor);
    }
}
