/*
 * Yields a LocationListPresenter by asking CustomItemDetailModule to build one from an
 * EventInteractor. get() takes the interactor from the stored provider. The static
 * provideLocationListPresenter requires a non-null module result and throws NullPointerException
 * otherwise.
 */
package com.zalviren.carbon.dagger.controller.home.events.customdetail;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomItemDetailModule_ProvideLocationListPresenterFactory implements Provider {
    private final CustomItemDetailModule module;

    private final Provider<EventInteractor> eventInteractorProvider;

    @Override
    public LocationListPresenter get() {
        return provideLocationListPresenter(module, eventInteractorProvider.get());
    }

    /**
     * Holds the module and provider exactly as passed. Nothing is resolved until get() runs, so
     * constructing the factory only assigns the two fields.
     */
    public CustomItemDetailModule_ProvideLocationListPresenterFactory(CustomItemDetailModule module, Provider<EventInteractor> eventInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
    }

    public static CustomItemDetailModule_ProvideLocationListPresenterFactory create(CustomItemDetailModule module, Provider<EventInteractor> eventInteractorProvider) {
        return new CustomItemDetailModule_ProvideLocationListPresenterFactory(module, eventInteractorProvider);
    }

    public static LocationListPresenter provideLocationListPresenter(CustomItemDetailModule module, EventInteractor eventInteractor) {
        return Preconditions.checkNotNullFromProvides(module.provideLocationListPresenter(eventInteractor));
    }
}
