/*
 * Supplies a UserDialogPresenter to Dagger by passing an EventInteractor, fetched from its
 * provider on each get(), to UserDialogModule.provideUserDialogPresenter. Both get() and the
 * static provideUserDialogPresenter go through the same path, which rejects a null presenter. No
 * result is stored, so every request calls the module again.
 */
package com.zalviren.carbon.dagger.controller.home.user;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.UserDialogPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserDialogModule_ProvideUserDialogPresenterFactory implements Provider<UserDialogPresenter> {
  private final UserDialogModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  public UserDialogModule_ProvideUserDialogPresenterFactory(UserDialogModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public UserDialogPresenter get() {
    return provideUserDialogPresenter(module, eventInteractorProvider.get());
  }

  public static UserDialogModule_ProvideUserDialogPresenterFactory create(UserDialogModule module,
      Provider<EventInteractor> eventInteractorProvider) {
    return new UserDialogModule_ProvideUserDialogPresenterFactory(module, eventInteractorProvider);
  }

  public static UserDialogPresenter provideUserDialogPresenter(UserDialogModule instance,
      EventInteractor eventInteractor) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers always get a presenter or an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideUserDialogPresenter(eventInteractor));
  }
}
