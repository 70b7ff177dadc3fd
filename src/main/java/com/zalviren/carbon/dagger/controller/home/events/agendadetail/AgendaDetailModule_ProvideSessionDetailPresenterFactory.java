/*
 * Supplies a SessionDetailPresenter by forwarding to AgendaDetailModule with an EventInteractor
 * and a SessionInteractor. Providers for both are held from construction. Each get() resolves them
 * and passes them to the static helper, which a caller that already has both instances can also
 * call directly.
 */
package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.agendadetail.detail.SessionDetailPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaDetailModule_ProvideSessionDetailPresenterFactory implements Provider {
    private final AgendaDetailModule module;

    private final Provider<EventInteractor> eventInteractorProvider;

    private final Provider<SessionInteractor> sessionInteractorProvider;

    @Override
    public SessionDetailPresenter get() {
        // Both interactors are resolved before the module runs, event first and then session, so a
        // failure in either provider stops the call before any presenter is built.
        return provideSessionDetailPresenter(module, eventInteractorProvider.get(), sessionInteractorProvider.get());
    }

    public AgendaDetailModule_ProvideSessionDetailPresenterFactory(AgendaDetailModule module, Provider<EventInteractor> eventInteractorProvider, Provider<SessionInteractor> sessionInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
        this.sessionInteractorProvider = sessionInteractorProvider;
    }

    public static AgendaDetailModule_ProvideSessionDetailPresenterFactory create(AgendaDetailModule module, Provider<EventInteractor> eventInteractorProvider, Provider<SessionInteractor> sessionInteractorProvider) {
        return new AgendaDetailModule_ProvideSessionDetailPresenterFactory(module, eventInteractorProvider, sessionInteractorProvider);
    }

    public static SessionDetailPresenter provideSessionDetailPresenter(AgendaDetailModule module, EventInteractor eventInteractor, SessionInteractor sessionInteractor) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so
        // callers never receive a null presenter.
        return Preconditions.checkNotNullFromProvides(module.provideSessionDetailPresenter(eventInteractor, sessionInteractor));
    }
}
