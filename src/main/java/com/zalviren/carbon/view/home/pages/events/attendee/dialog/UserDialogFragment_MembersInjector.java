/*
 * Fills a UserDialogFragment's presenterUserDialog and telemetry fields for Dagger, taking each
 * value from its Provider at the moment injectMembers runs; whether that value is a new object
 * depends on how the binding is scoped.
 */
package com.zalviren.carbon.view.home.pages.events.attendee.dialog;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserDialogFragment_MembersInjector implements MembersInjector<UserDialogFragment> {
  private final Provider<UserDialogPresenter> presenterUserDialogProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public UserDialogFragment_MembersInjector(Provider<UserDialogPresenter> presenterUserDialogProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.presenterUserDialogProvider = presenterUserDialogProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<UserDialogFragment> create(
      Provider<UserDialogPresenter> presenterUserDialogProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new UserDialogFragment_MembersInjector(presenterUserDialogProvider, telemetryProvider);
  }

  @Override
  public void injectMembers(UserDialogFragment instance) {
    injectPresenterUserDialog(instance, presenterUserDialogProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  /**
   * Assigns the field directly. Another class can do that only because the field is not private
   * and this class shares its package.
   */
  public static void injectPresenterUserDialog(UserDialogFragment instance,
      UserDialogPresenter presenterUserDialog) {
    instance.presenterUserDialog = presenterUserDialog;
  }

  public static void injectTelemetry(UserDialogFragment instance,
      CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
