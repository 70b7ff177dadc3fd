/*
 * Builds an AgendaStateFragmentPresenter by fetching an EventInteractor from its provider at each
 * get() call and passing it, with the stored AgendaModule, to the static
 * provideAgendaStateFragmentPresenter, which delegates to the module and rejects a null result.
 */
package com.zalviren.carbon.dagger.controller.home.events.agenda;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragmentPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaModule_ProvideAgendaStateFragmentPresenterFactory implements Provider {
    private final AgendaModule module;

    private final Provider<EventInteractor> eventInteractorProvider;

    @Override
    public AgendaStateFragmentPresenter get() {
        // The EventInteractor is looked up again on each call; whether the same instance comes
        // back is decided by how that provider is bound, not by this class.
        return provideAgendaStateFragmentPresenter(module, eventInteractorProvider.get());
    }

    public AgendaModule_ProvideAgendaStateFragmentPresenterFactory(AgendaModule module, Provider<EventInteractor> eventInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
    }

    public static AgendaModule_ProvideAgendaStateFragmentPresenterFactory create(AgendaModule module, Provider<EventInteractor> eventInteractorProvider) {
        return new AgendaModule_ProvideAgendaStateFragmentPresenterFactory(module, eventInteractorProvider);
    }

    public static AgendaStateFragmentPresenter provideAgendaStateFragmentPresenter(AgendaModule module, EventInteractor eventInteractor) {
        return Preconditions.checkNotNullFromProvides(module.provideAgendaStateFragmentPresenter(eventInteractor));
    }
}
