/*
 * Creates a CustomDetailPresenter from CustomItemDetailModule, one of several factories in this
 * package that each wrap a single provide method of that module. get() resolves an EventInteractor
 * and an ItemInteractor from its providers. It then calls the static provideCustomDetailPresenter,
 * which forwards both to the module and rejects a null return.
 */
package com.zalviren.carbon.dagger.controller.home.events.customdetail;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomItemDetailModule_ProvideCustomDetailPresenterFactory implements Provider {
    private final CustomItemDetailModule module;

    private final Provider<EventInteractor> eventInteractorProvider;

    private final Provider<ItemInteractor> itemInteractorProvider;

    @Override
    public CustomDetailPresenter get() {
        // The event interactor is requested before the item interactor, matching the parameter
        // order of the module method.
        return provideCustomDetailPresenter(module, eventInteractorProvider.get(), itemInteractorProvider.get());
    }

    public CustomItemDetailModule_ProvideCustomDetailPresenterFactory(CustomItemDetailModule module, Provider<EventInteractor> eventInteractorProvider, Provider<ItemInteractor> itemInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
        this.itemInteractorProvider = itemInteractorProvider;
    }

    public static CustomItemDetailModule_ProvideCustomDetailPresenterFactory create(CustomItemDetailModule module, Provider<EventInteractor> eventInteractorProvider, Provider<ItemInteractor> itemInteractorProvider) {
        return new CustomItemDetailModule_ProvideCustomDetailPresenterFactory(module, eventInteractorProvider, itemInteractorProvider);
    }

    public static CustomDetailPresenter provideCustomDetailPresenter(CustomItemDetailModule module, EventInteractor eventInteractor, ItemInteractor itemInteractor) {
        // checkNotNullFromProvides turns a null from the module into a NullPointerException
        // instead of letting a null presenter reach the caller of get().
        return Preconditions.checkNotNullFromProvides(module.provideCustomDetailPresenter(eventInteractor, itemInteractor));
    }
}
