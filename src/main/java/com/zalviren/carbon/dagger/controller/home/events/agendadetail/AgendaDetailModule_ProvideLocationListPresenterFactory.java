/*
 * Builds a LocationListPresenter by resolving an EventInteractor at each get() and passing it with
 * the stored AgendaDetailModule to the static helper. That helper calls the module, which
 * constructs a new LocationListPresenterImpl, and rejects a null return.
 */
package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaDetailModule_ProvideLocationListPresenterFactory implements Provider {
    private final AgendaDetailModule module;

    private final Provider<EventInteractor> eventInteractorProvider;

    @Override
    public LocationListPresenter get() {
        return provideLocationListPresenter(module, eventInteractorProvider.get());
    }

    public AgendaDetailModule_ProvideLocationListPresenterFactory(AgendaDetailModule module, Provider<EventInteractor> eventInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
    }

    public static AgendaDetailModule_ProvideLocationListPresenterFactory create(AgendaDetailModule module, Provider<EventInteractor> eventInteractorProvider) {
        return new AgendaDetailModule_ProvideLocationListPresenterFactory(module, eventInteractorProvider);
    }

    public static LocationListPresenter provideLocationListPresenter(AgendaDetailModule module, EventInteractor eventInteractor) {
        // Callers with an interactor in hand can use this static method directly and skip the
        // provider lookup.
        return Preconditions.checkNotNullFromProvides(module.provideLocationListPresenter(eventInteractor));
    }
}
