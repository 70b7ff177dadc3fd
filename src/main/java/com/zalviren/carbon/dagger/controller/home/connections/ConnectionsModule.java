/*
 * Dagger module for the connections tab. It binds ConnectionsPresenter and RequestListPresenter to
 * their implementations, constructing a new one on each unscoped request from interactors supplied
 * by an enclosing component.
 */
package com.zalviren.carbon.dagger.controller.home.connections;

import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsPresenter;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsPresenterImpl;
import com.zalviren.carbon.view.home.pages.connections.requests.RequestListPresenter;
import com.zalviren.carbon.view.home.pages.connections.requests.RequestListPresenterImpl;

import dagger.Module;
import dagger.Provides;

/**
 * Presenters of the connections tab and of its pending requests.
 */
@Module
public class ConnectionsModule {

    /**
     * Requires connection, event and meeting interactors. All three must be bound upstream for
     * ConnectionsFragment to inject.
     */
    @Provides
    public ConnectionsPresenter provideConnectionsPresenter(ConnectionInteractor connectionInteractor,
                                                            EventInteractor eventInteractor,
                                                            MeetingInteractor meetingInteractor) {
        return new ConnectionsPresenterImpl(connectionInteractor, eventInteractor, meetingInteractor);
    }

    /**
     * The request list needs only the connection and event interactors, not the meeting one.
     */
    @Provides
    public RequestListPresenter provideRequestListPresenter(ConnectionInteractor connectionInteractor,
                                                            EventInteractor eventInteractor) {
        return new RequestListPresenterImpl(connectionInteractor, eventInteractor);
    }
}
