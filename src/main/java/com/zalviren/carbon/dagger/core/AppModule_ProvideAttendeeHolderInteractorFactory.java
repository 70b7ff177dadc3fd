/*
 * Supplies an AttendeeHolderInteractor by asking the held AppModule for a new one on every get(),
 * since this class keeps no instance of its own; the component makes it shared by wrapping the
 * factory in DoubleCheck. checkNotNullFromProvides throws if the module returns null.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAttendeeHolderInteractorFactory implements Provider<AttendeeHolderInteractor> {
  private final AppModule module;

  public AppModule_ProvideAttendeeHolderInteractorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AttendeeHolderInteractor get() {
    return provideAttendeeHolderInteractor(module);
  }

  public static AppModule_ProvideAttendeeHolderInteractorFactory create(AppModule module) {
    return new AppModule_ProvideAttendeeHolderInteractorFactory(module);
  }

  public static AttendeeHolderInteractor provideAttendeeHolderInteractor(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAttendeeHolderInteractor());
  }
}
