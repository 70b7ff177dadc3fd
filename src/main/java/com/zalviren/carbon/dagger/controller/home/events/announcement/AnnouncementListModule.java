/*
 * Binds AnnouncementListPresenter to AnnouncementListPresenterImpl, built from an EventInteractor
 * taken from the enclosing graph.
 */
package com.zalviren.carbon.dagger.controller.home.events.announcement;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementListPresenter;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementListPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class AnnouncementListModule {

    /**
     * Unscoped, so every injection receives a fresh presenter instance.
     */
    @Provides
    public AnnouncementListPresenter provideAnnouncementListPresenter(EventInteractor eventInteractor) {
        return new AnnouncementListPresenterImpl(eventInteractor);
    }
}
