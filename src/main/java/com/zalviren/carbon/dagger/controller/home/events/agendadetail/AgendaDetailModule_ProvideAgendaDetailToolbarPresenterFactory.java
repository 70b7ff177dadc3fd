/*
 * Creates an AgendaDetailToolbarPresenter by resolving an EventInteractor, a SessionInteractor and
 * an OpenUriProvider from their providers and passing them to
 * AgendaDetailModule.provideAgendaDetailToolbarPresenter. Because that module method constructs a
 * new AgendaDetailToolbarPresenterImpl, every get() yields a distinct presenter. The constructor
 * and create() only store the module and providers; the static helper holds the single call into
 * the module and its null check.
 */
package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.session.SessionInteractor;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaDetailModule_ProvideAgendaDetailToolbarPresenterFactory implements Provider {
    private final AgendaDetailModule module;

    private final Provider<EventInteractor> eventInteractorProvider;

    private final Provider<SessionInteractor> sessionInteractorProvider;

    private final Provider<OpenUriProvider> openUriProviderProvider;

    @Override
    public AgendaDetailToolbarPresenter get() {
        // Dependencies are fetched left to right, event, session, then URI provider, each time
        // this runs.
        return provideAgendaDetailToolbarPresenter(module, eventInteractorProvider.get(), sessionInteractorProvider.get(), openUriProviderProvider.get());
    }

    public AgendaDetailModule_ProvideAgendaDetailToolbarPresenterFactory(AgendaDetailModule module, Provider<EventInteractor> eventInteractorProvider, Provider<SessionInteractor> sessionInteractorProvider, Provider<OpenUriProvider> openUriProviderProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
        this.sessionInteractorProvider = sessionInteractorProvider;
        this.openUriProviderProvider = openUriProviderProvider;
    }

    public static AgendaDetailModule_ProvideAgendaDetailToolbarPresenterFactory create(AgendaDetailModule module, Provider<EventInteractor> eventInteractorProvider, Provider<SessionInteractor> sessionInteractorProvider, Provider<OpenUriProvider> openUriProviderProvider) {
        return new AgendaDetailModule_ProvideAgendaDetailToolbarPresenterFactory(module, eventInteractorProvider, sessionInteractorProvider, openUriProviderProvider);
    }

    public static AgendaDetailToolbarPresenter provideAgendaDetailToolbarPresenter(AgendaDetailModule module, EventInteractor eventInteractor, SessionInteractor sessionInteractor, OpenUriProvider openUriProvider) {
        // The module method never returns null as written, but the check would turn a null into a
        // NullPointerException here.
        return Preconditions.checkNotNullFromProvides(module.provideAgendaDetailToolbarPresenter(eventInteractor, sessionInteractor, openUriProvider));
    }
}
