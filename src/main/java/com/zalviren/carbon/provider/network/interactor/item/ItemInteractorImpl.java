/*
 * Implements the empty item interactor contract. It keeps the event service it is given, wrapped
 * in a Single, and adds no methods.
 */
package com.zalviren.carbon.provider.network.interactor.item;

import com.zalviren.carbon.provider.network.service.EventService;

import io.reactivex.rxjava3.core.Single;

public class ItemInteractorImpl implements ItemInteractor {

    private final Single<EventService> eventServiceSingle;

    public ItemInteractorImpl(Single<EventService> eventServiceSingle) {
        this.eventServiceSingle = eventServiceSingle;
    }
}
