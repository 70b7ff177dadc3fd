/*
 * Yields a PropertyListPresenter from CustomItemDetailModule, given an EventInteractor taken from
 * the held provider. The flow matches the location list factory: get() resolves the interactor,
 * then the static providePropertyListPresenter delegates to the module and null-checks the result.
 */
package com.zalviren.carbon.dagger.controller.home.events.customdetail;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomItemDetailModule_ProvidePropertyListPresenterFactory implements Provider {
    private final CustomItemDetailModule module;

    private final Provider<EventInteractor> eventInteractorProvider;

    @Override
    public PropertyListPresenter get() {
        return providePropertyListPresenter(module, eventInteractorProvider.get());
    }

    public CustomItemDetailModule_ProvidePropertyListPresenterFactory(CustomItemDetailModule module, Provider<EventInteractor> eventInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
    }

    /**
     * Same as calling the constructor; it takes the module and provider without validating them.
     */
    public static CustomItemDetailModule_ProvidePropertyListPresenterFactory create(CustomItemDetailModule module, Provider<EventInteractor> eventInteractorProvider) {
        return new CustomItemDetailModule_ProvidePropertyListPresenterFactory(module, eventInteractorProvider);
    }

    public static PropertyListPresenter providePropertyListPresenter(CustomItemDetailModule module, EventInteractor eventInteractor) {
        // A null from the module method becomes a NullPointerException here, so callers of get()
        // can rely on a non-null presenter.
        return Preconditions.checkNotNullFromProvides(module.providePropertyListPresenter(eventInteractor));
    }
}
