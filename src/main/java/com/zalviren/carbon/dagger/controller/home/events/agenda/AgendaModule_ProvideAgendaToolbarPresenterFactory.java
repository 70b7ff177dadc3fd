/*
 * Produces an AgendaToolbarPresenter: get() asks its provider for an EventInteractor and hands it
 * with the stored AgendaModule to the static helper, which callers that already hold an interactor
 * can use directly.
 */
package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaModule_ProvideAgendaToolbarPresenterFactory implements Provider {
    private final AgendaModule module;

    private final Provider<EventInteractor> eventInteractorProvider;

    @Override
    public AgendaToolbarPresenter get() {
        return provideAgendaToolbarPresenter(module, eventInteractorProvider.get());
    }

    public AgendaModule_ProvideAgendaToolbarPresenterFactory(AgendaModule module, Provider<EventInteractor> eventInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
    }

    public static AgendaModule_ProvideAgendaToolbarPresenterFactory create(AgendaModule module, Provider<EventInteractor> eventInteractorProvider) {
        return new AgendaModule_ProvideAgendaToolbarPresenterFactory(module, eventInteractorProvider);
    }

    public static AgendaToolbarPresenter provideAgendaToolbarPresenter(AgendaModule module, EventInteractor eventInteractor) {
        // A null from the module method raises a NullPointerException here instead of being
        // injected into a fragment.
        return Preconditions.checkNotNullFromProvides(module.provideAgendaToolbarPresenter(eventInteractor));
    }
}
