/*
 * Produces an ItemListPresenter: get() pulls an EventInteractor and an ItemInteractor from their
 * providers and passes both, with the stored AgendaDetailModule, to the static helper, which calls
 * the module and rejects null. The module method constructs a new ItemListPresenterImpl, so each
 * call returns a separate instance.
 */
package com.zalviren.carbon.dagger.controller.home.events.agendadetail;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.item.ItemInteractor;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgendaDetailModule_ProvideItemListPresenterFactory implements Provider {
    private final AgendaDetailModule module;

    private final Provider<EventInteractor> eventInteractorProvider;

    private final Provider<ItemInteractor> itemInteractorProvider;

    @Override
    public ItemListPresenter get() {
        // The event interactor is resolved before the item interactor, following left-to-right
        // argument evaluation.
        return provideItemListPresenter(module, eventInteractorProvider.get(), itemInteractorProvider.get());
    }

    public AgendaDetailModule_ProvideItemListPresenterFactory(AgendaDetailModule module, Provider<EventInteractor> eventInteractorProvider, Provider<ItemInteractor> itemInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
        this.itemInteractorProvider = itemInteractorProvider;
    }

    public static AgendaDetailModule_ProvideItemListPresenterFactory create(AgendaDetailModule module, Provider<EventInteractor> eventInteractorProvider, Provider<ItemInteractor> itemInteractorProvider) {
        return new AgendaDetailModule_ProvideItemListPresenterFactory(module, eventInteractorProvider, itemInteractorProvider);
    }

    public static ItemListPresenter provideItemListPresenter(AgendaDetailModule module, EventInteractor eventInteractor, ItemInteractor itemInteractor) {
        return Preconditions.checkNotNullFromProvides(module.provideItemListPresenter(eventInteractor, itemInteractor));
    }
}
