/*
 * Builds an AttendeeListPresenter through AttendeeListModule, feeding it three interactors taken
 * from the providers held in its fields. Each get() call fetches the event, attendee and
 * connection interactors afresh and passes them to the static provideAttendeeListPresenter. That
 * method delegates to the module and fails fast on a null result. create and the constructor are
 * interchangeable ways to bind the module and the three providers.
 */
package com.zalviren.carbon.dagger.controller.home.events.attendeelist;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AttendeeListModule_ProvideAttendeeListPresenterFactory implements Provider {
    private final AttendeeListModule module;

    private final Provider<EventInteractor> eventInteractorProvider;

    private final Provider<AttendeeInteractor> attendeeInteractorProvider;

    private final Provider<ConnectionInteractor> connectionInteractorProvider;

    @Override
    public AttendeeListPresenter get() {
        // Java evaluates arguments left to right, so the providers are queried in the order event,
        // attendee, connection. A provider that throws stops the later ones from being queried.
        return provideAttendeeListPresenter(module, eventInteractorProvider.get(), attendeeInteractorProvider.get(), connectionInteractorProvider.get());
    }

    /**
     * Stores the references as given, with no null check. A null module or provider shows up only
     * as a NullPointerException when get() is first called.
     */
    public AttendeeListModule_ProvideAttendeeListPresenterFactory(AttendeeListModule module, Provider<EventInteractor> eventInteractorProvider, Provider<AttendeeInteractor> attendeeInteractorProvider, Provider<ConnectionInteractor> connectionInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
        this.attendeeInteractorProvider = attendeeInteractorProvider;
        this.connectionInteractorProvider = connectionInteractorProvider;
    }

    public static AttendeeListModule_ProvideAttendeeListPresenterFactory create(AttendeeListModule module, Provider<EventInteractor> eventInteractorProvider, Provider<AttendeeInteractor> attendeeInteractorProvider, Provider<ConnectionInteractor> connectionInteractorProvider) {
        return new AttendeeListModule_ProvideAttendeeListPresenterFactory(module, eventInteractorProvider, attendeeInteractorProvider, connectionInteractorProvider);
    }

    public static AttendeeListPresenter provideAttendeeListPresenter(AttendeeListModule module, EventInteractor eventInteractor, AttendeeInteractor attendeeInteractor, ConnectionInteractor connectionInteractor) {
        return Preconditions.checkNotNullFromProvides(module.provideAttendeeListPresenter(eventInteractor, attendeeInteractor, connectionInteractor));
    }
}
