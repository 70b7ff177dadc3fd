/*
 * Supplies the attendee list presenter under the parameterized type
 * BaseAttendeeListPresenter<Attendee, BaseAttendeeListView<Attendee>>. get() resolves the event,
 * attendee and connection interactors from their providers and passes them to
 * AgendaDetailModule.provideAttendeeListPresenter, which builds a new PeoplePresenterImpl each
 * time. The static helper performs the module call and the null check, so code that already holds
 * the three interactors can bypass the providers. Only the generic return type ties this factory
 * to that binding, so its type arguments have to stay in step with the module method.
 */
package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListPresenter;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaDetailModule_ProvideAttendeeListPresenterFactory implements Provider {
    private final AgendaDetailModule module;

    private final Provider<EventInteractor> eventInteractorProvider;

    private final Provider<AttendeeInteractor> attendeeInteractorProvider;

    private final Provider<ConnectionInteractor> connectionInteractorProvider;

    @Override
    public BaseAttendeeListPresenter<Attendee, BaseAttendeeListView<Attendee>> get() {
        // The three providers are asked in argument order, event, attendee, connection, and a new
        // presenter results from every call.
        return provideAttendeeListPresenter(module, eventInteractorProvider.get(), attendeeInteractorProvider.get(), connectionInteractorProvider.get());
    }

    public AgendaDetailModule_ProvideAttendeeListPresenterFactory(AgendaDetailModule module, Provider<EventInteractor> eventInteractorProvider, Provider<AttendeeInteractor> attendeeInteractorProvider, Provider<ConnectionInteractor> connectionInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
        this.attendeeInteractorProvider = attendeeInteractorProvider;
        this.connectionInteractorProvider = connectionInteractorProvider;
    }

    public static AgendaDetailModule_ProvideAttendeeListPresenterFactory create(AgendaDetailModule module, Provider<EventInteractor> eventInteractorProvider, Provider<AttendeeInteractor> attendeeInteractorProvider, Provider<ConnectionInteractor> connectionInteractorProvider) {
        return new AgendaDetailModule_ProvideAttendeeListPresenterFactory(module, eventInteractorProvider, attendeeInteractorProvider, connectionInteractorProvider);
    }

    public static BaseAttendeeListPresenter<Attendee, BaseAttendeeListView<Attendee>> provideAttendeeListPresenter(AgendaDetailModule module, EventInteractor eventInteractor, AttendeeInteractor attendeeInteractor, ConnectionInteractor connectionInteractor) {
        // A null from the module is rejected with a NullPointerException before it can be
        // returned.
        return Preconditions.checkNotNullFromProvides(module.provideAttendeeListPresenter(eventInteractor, attendeeInteractor, connectionInteractor));
    }
}
