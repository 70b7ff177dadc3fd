/*
 * Supplies an AnnouncementListPresenter through the javax.inject Provider contract. get() pulls an
 * EventInteractor from the held provider and hands it to the module's
 * provideAnnouncementListPresenter, which builds the presenter. The static helper lets a caller
 * that already holds the module and interactor make the same null-checked call without going
 * through a provider.
 */
package com.zalviren.carbon.dagger.controller.home.events.announcement;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnnouncementListModule_ProvideAnnouncementListPresenterFactory implements Provider {
    private final AnnouncementListModule module;

    private final Provider<EventInteractor> eventInteractorProvider;

    @Override
    public AnnouncementListPresenter get() {
        // A fresh EventInteractor is requested on every call, and nothing is cached here, so each
        // get() runs the module method again.
        return provideAnnouncementListPresenter(module, eventInteractorProvider.get());
    }

    public AnnouncementListModule_ProvideAnnouncementListPresenterFactory(AnnouncementListModule module, Provider<EventInteractor> eventInteractorProvider) {
        this.module = module;
        this.eventInteractorProvider = eventInteractorProvider;
    }

    public static AnnouncementListModule_ProvideAnnouncementListPresenterFactory create(AnnouncementListModule module, Provider<EventInteractor> eventInteractorProvider) {
        return new AnnouncementListModule_ProvideAnnouncementListPresenterFactory(module, eventInteractorProvider);
    }

    public static AnnouncementListPresenter provideAnnouncementListPresenter(AnnouncementListModule module, EventInteractor eventInteractor) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so
        // get() never hands out a null presenter.
        return Preconditions.checkNotNullFromProvides(module.provideAnnouncementListPresenter(eventInteractor));
    }
}
