/*
 * Dagger members injector for SettingsFragment. It holds one provider per injected field. On
 * injectMembers it sets the URI opener, the presenter, the review manager, the telemetry listener
 * and the second settings presenter, in that order. Each field also has its own static setter.
 */
package com.zalviren.carbon.view.home.pages.me.settings;

import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<SettingsPresenter> presenterProvider;

  private final Provider<CarbonReviewManager> reviewManagerProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  /**
   * A second SettingsPresenter provider feeds presenterSettings. Each get() call is separate, so
   * the two presenter fields hold the same object only if the binding returns one shared instance.
   */
  private final Provider<SettingsPresenter> presenterSettingsProvider;

  public SettingsFragment_MembersInjector(Provider<OpenUriProvider> openUriProvider,
      Provider<SettingsPresenter> presenterProvider,
      Provider<CarbonReviewManager> reviewManagerProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<SettingsPresenter> presenterSettingsProvider) {
    this.openUriProvider = openUriProvider;
    this.presenterProvider = presenterProvider;
    this.reviewManagerProvider = reviewManagerProvider;
    this.telemetryProvider = telemetryProvider;
    this.presenterSettingsProvider = presenterSettingsProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<OpenUriProvider> openUriProvider,
      Provider<SettingsPresenter> presenterProvider,
      Provider<CarbonReviewManager> reviewManagerProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<SettingsPresenter> presenterSettingsProvider) {
    return new SettingsFragment_MembersInjector(openUriProvider, presenterProvider, reviewManagerProvider, telemetryProvider, presenterSettingsProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Fields are filled in declaration order, each from its own get() call on its provider.
    injectOpenUriProvider(instance, openUriProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectReviewManager(instance, reviewManagerProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
    injectPresenterSettings(instance, presenterSettingsProvider.get());
  }

  public static void injectOpenUriProvider(SettingsFragment instance,
      OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static void injectPresenter(SettingsFragment instance, SettingsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectReviewManager(SettingsFragment instance,
      CarbonReviewManager reviewManager) {
    instance.reviewManager = reviewManager;
  }

  public static void injectTelemetry(SettingsFragment instance,
      CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }

  public static void injectPresenterSettings(SettingsFragment instance,
      SettingsPresenter presenterSettings) {
    // This is the field the fragment's buttons and initPresenter use.
    instance.presenterSettings = presenterSettings;
  }
}
