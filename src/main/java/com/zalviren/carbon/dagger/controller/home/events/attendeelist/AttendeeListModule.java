/*
 * Binds AttendeeListPresenter to AttendeeListPresenterImpl, built from the event, attendee and
 * connection interactors supplied by the enclosing graph.
 */
package com.zalviren.carbon.dagger.controller.home.events.attendeelist;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListPresenter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class AttendeeListModule {

    /**
     * Has no scope annotation, so Dagger calls it for every injection and each fragment gets its
     * own presenter; Dagger matches the parameters by type, not by position.
     */
    @Provides
    public AttendeeListPresenter provideAttendeeListPresenter(EventInteractor eventInteractor,
                                                              AttendeeInteractor attendeeInteractor,
                                                              ConnectionInteractor connectionInteractor) {
        return new AttendeeListPresenterImpl(eventInteractor, attendeeInteractor, connectionInteractor);
    }
}
