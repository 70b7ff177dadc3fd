/*
 * Supplies an AgendaListPresenter on demand by pulling an EventInteractor, a SessionInteractor and
 * an OpenUriProvider from their own providers and handing them to
 * AgendaModule.provideAgendaListPresenter. The instance get() and the static helper share one
 * path: get() resolves the three dependencies, then the static method calls the module and rejects
 * a null result. create() and the constructor only store the module and the providers, so nothing
 * is resolved until get() runs.
 */
package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaModule_ProvideAgendaListPresenterFactory implements Provider {
    private final AgendaModule module;

    private final Provider<EventInteractor> eventInteractorProvider;

    private final Provider<SessionInteractor> sessionInteractorProvider;

    private final Provider<OpenUriProvider> openUriProviderProvider;

    @Override
    public AgendaListPresenter get() {
        // Java evaluates these arguments left to right, so the event, session and URI providers
        // are asked in that order on every call, and this class caches nothing between calls.
        return provideAgendaListPresenter(module, eventInteractorProvider.get(), sessionInteractorProvider.get(), openUriProviderProvider.get());
    }

    public AgendaModule_ProvideAgendaListPresenterFactory(AgendaModule module, Provider<EventInteractor> eventInteractorProvider, Provider<SessionInteractor> sessionInteractorProvider, Provider<OpenUriProvider> openUriProviderProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
        this.sessionInteractorProvider = sessionInteractorProvider;
        this.openUriProviderProvider = openUriProviderProvider;
    }

    public static AgendaModule_ProvideAgendaListPresenterFactory create(AgendaModule module, Provider<EventInteractor> eventInteractorProvider, Provider<SessionInteractor> sessionInteractorProvider, Provider<OpenUriProvider> openUriProviderProvider) {
        return new AgendaModule_ProvideAgendaListPresenterFactory(module, eventInteractorProvider, sessionInteractorProvider, openUriProviderProvider);
    }

    public static AgendaListPresenter provideAgendaListPresenter(AgendaModule module, EventInteractor eventInteractor, SessionInteractor sessionInteractor, OpenUriProvider openUriProvider) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so a null presenter never reaches the caller.
        return Preconditions.checkNotNullFromProvides(module.provideAgendaListPresenter(eventInteractor, sessionInteractor, openUriProvider));
    }
}
