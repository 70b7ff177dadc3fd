/*
 * Builds a SessionParticipantsPresenter through AgendaDetailModule from four interactors: event,
 * attendee, connection and session. The factory stores the module and one provider per interactor.
 * get() resolves them all and passes them to the static helper, which calls the module method and
 * null-checks the result. A caller that already holds the four instances can use the static helper
 * and skip the providers.
 */
package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.agendadetail.people.SessionParticipantsPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaDetailModule_ProvideSessionParticipantsPresenterFactory implements Provider {
    private final AgendaDetailModule module;

    private final Provider<EventInteractor> eventInteractorProvider;

    private final Provider<AttendeeInteractor> attendeeInteractorProvider;

    private final Provider<ConnectionInteractor> connectionInteractorProvider;

    private final Provider<SessionInteractor> sessionInteractorProvider;

    @Override
    public SessionParticipantsPresenter get() {
        // Each of the four providers is queried once per call, in the helper's parameter order,
        // before the module method runs, so any provider failure aborts the call without building
        // a presenter.
        return provideSessionParticipantsPresenter(module, eventInteractorProvider.get(), attendeeInteractorProvider.get(), connectionInteractorProvider.get(), sessionInteractorProvider.get());
    }

    /**
     * Stores the providers without calling them, so no interactor is obtained until get() is first
     * invoked.
     */
    public AgendaDetailModule_ProvideSessionParticipantsPresenterFactory(AgendaDetailModule module, Provider<EventInteractor> eventInteractorProvider, Provider<AttendeeInteractor> attendeeInteractorProvider, Provider<ConnectionInteractor> connectionInteractorProvider, Provider<SessionInteractor> sessionInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
        this.attendeeInteractorProvider = attendeeInteractorProvider;
        this.connectionInteractorProvider = connectionInteractorProvider;
        this.sessionInteractorProvider = sessionInteractorProvider;
    }

    /**
     * Static equivalent of the constructor, taking the same module and providers in the same
     * order.
     */
    public static AgendaDetailModule_ProvideSessionParticipantsPresenterFactory create(AgendaDetailModule module, Provider<EventInteractor> eventInteractorProvider, Provider<AttendeeInteractor> attendeeInteractorProvider, Provider<ConnectionInteractor> connectionInteractorProvider, Provider<SessionInteractor> sessionInteractorProvider) {
        return new AgendaDetailModule_ProvideSessionParticipantsPresenterFactory(module, eventInteractorProvider, attendeeInteractorProvider, connectionInteractorProvider, sessionInteractorProvider);
    }

    public static SessionParticipantsPresenter provideSessionParticipantsPresenter(AgendaDetailModule module, EventInteractor eventInteractor, AttendeeInteractor attendeeInteractor, ConnectionInteractor connectionInteractor, SessionInteractor sessionInteractor) {
        // The module's result must not be null; checkNotNullFromProvides throws
        // NullPointerException otherwise.
        return Preconditions.checkNotNullFromProvides(module.provideSessionParticipantsPresenter(eventInteractor, attendeeInteractor, connectionInteractor, sessionInteractor));
    }
}
