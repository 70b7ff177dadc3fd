/*
 * Binds the attendee user dialog presenter for UserDialogSubComponent.
 */
package com.zalviren.carbon.dagger.controller.home.user;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.UserDialogPresenter;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.UserDialogPresenterImpl;

import javax.inject.Inject;

import dagger.Module;
import dagger.Provides;

@Module
public class UserDialogModule {

    /**
     * Unscoped, so each dialog injection builds a new presenter around the EventInteractor taken
     * from the enclosing graph.
     */
    @Inject
    @Provides
    public UserDialogPresenter provideUserDialogPresenter(EventInteractor eventInteractor) {
        return new UserDialogPresenterImpl(eventInteractor);
    }
}
