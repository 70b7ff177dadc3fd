/*
 * Adapts AgendaDetailModule's property-list provides method to javax.inject.Provider so the graph
 * can request a PropertyListPresenter on demand. The constructor or create() captures the module
 * and an EventInteractor provider. get() resolves the interactor and hands both to the static
 * helper, which calls the module and rejects a null result.
 */
package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaDetailModule_ProvidePropertyListPresenterFactory implements Provider {
    private final AgendaDetailModule module;

    private final Provider<EventInteractor> eventInteractorProvider;

    @Override
    public PropertyListPresenter get() {
        // The interactor is fetched from its provider on every call, so its lifetime is set by
        // that provider, not by this class.
        return providePropertyListPresenter(module, eventInteractorProvider.get());
    }

    public AgendaDetailModule_ProvidePropertyListPresenterFactory(AgendaDetailModule module, Provider<EventInteractor> eventInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
    }

    public static AgendaDetailModule_ProvidePropertyListPresenterFactory create(AgendaDetailModule module, Provider<EventInteractor> eventInteractorProvider) {
        return new AgendaDetailModule_ProvidePropertyListPresenterFactory(module, eventInteractorProvider);
    }

    public static PropertyListPresenter providePropertyListPresenter(AgendaDetailModule module, EventInteractor eventInteractor) {
        return Preconditions.checkNotNullFromProvides(module.providePropertyListPresenter(eventInteractor));
    }
}
