/*
 * Supplies an ItemListPresenter from CustomItemDetailModule, using the same event and item
 * interactors as the custom detail presenter factory but calling the module's
 * provideItemListPresenter instead. Each get() pulls both interactors from their providers and
 * routes them through the static helper, which applies the not-null check.
 */
package com.zalviren.carbon.dagger.controller.home.events.customdetail;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomItemDetailModule_ProvideItemListPresenterFactory implements Provider {
    private final CustomItemDetailModule module;

    private final Provider<EventInteractor> eventInteractorProvider;

    private final Provider<ItemInteractor> itemInteractorProvider;

    @Override
    public ItemListPresenter get() {
        // No instance is cached here, so repeated get() calls re-run the module method with
        // freshly requested interactors.
        return provideItemListPresenter(module, eventInteractorProvider.get(), itemInteractorProvider.get());
    }

    public CustomItemDetailModule_ProvideItemListPresenterFactory(CustomItemDetailModule module, Provider<EventInteractor> eventInteractorProvider, Provider<ItemInteractor> itemInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
        this.itemInteractorProvider = itemInteractorProvider;
    }

    /**
     * Equivalent to calling the constructor: it binds the module and both providers without
     * checking them.
     */
    public static CustomItemDetailModule_ProvideItemListPresenterFactory create(CustomItemDetailModule module, Provider<EventInteractor> eventInteractorProvider, Provider<ItemInteractor> itemInteractorProvider) {
        return new CustomItemDetailModule_ProvideItemListPresenterFactory(module, eventInteractorProvider, itemInteractorProvider);
    }

    public static ItemListPresenter provideItemListPresenter(CustomItemDetailModule module, EventInteractor eventInteractor, ItemInteractor itemInteractor) {
        // This static form can be called directly with ready instances, which skips the providers.
        return Preconditions.checkNotNullFromProvides(module.provideItemListPresenter(eventInteractor, itemInteractor));
    }
}
