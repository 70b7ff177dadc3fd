/*
 * Performs member injection for UserDialogModule: injectMembers fetches an EventInteractor from
 * its provider and passes it, with the module, to the static injectProvideUserDialogPresenter,
 * which calls the module's provideUserDialogPresenter.
 */
package com.zalviren.carbon.dagger.controller.home.user;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.UserDialogPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserDialogModule_MembersInjector implements MembersInjector<UserDialogModule> {
  private final Provider<EventInteractor> eventInteractorProvider;

  public UserDialogModule_MembersInjector(Provider<EventInteractor> eventInteractorProvider) {
    this.eventInteractorProvider = eventInteractorProvider;
  }

  public static MembersInjector<UserDialogModule> create(
      Provider<EventInteractor> eventInteractorProvider) {
    return new UserDialogModule_MembersInjector(eventInteractorProvider);
  }

  @Override
  public void injectMembers(UserDialogModule instance) {
    // injectMembers returns nothing, so the presenter produced here is not handed back to the
    // caller.
    injectProvideUserDialogPresenter(instance, eventInteractorProvider.get());
  }

  public static UserDialogPresenter injectProvideUserDialogPresenter(UserDialogModule instance,
      EventInteractor eventInteractor) {
    // Unlike the factory path, no null check is applied to the module's result here.
    return instance.provideUserDialogPresenter(eventInteractor);
  }
}
