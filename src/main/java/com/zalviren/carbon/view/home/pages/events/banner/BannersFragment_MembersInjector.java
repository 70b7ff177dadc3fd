/*
 * Dagger member injector for BannersFragment. injectMembers takes one instance from each of the
 * three providers and writes it into the fragment's matching field. Each static inject method sets
 * one field and can be called on its own.
 */
package com.zalviren.carbon.view.home.pages.events.banner;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BannersFragment_MembersInjector implements MembersInjector<BannersFragment> {
  private final Provider<BannerPresenter> bannerPresenterProvider;

  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public BannersFragment_MembersInjector(Provider<BannerPresenter> bannerPresenterProvider,
      Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.bannerPresenterProvider = bannerPresenterProvider;
    this.openUriProvider = openUriProvider;
    this.telemetryProvider = telemetryProvider;
  }

  /**
   * Same as calling the constructor with the three providers.
   */
  public static MembersInjector<BannersFragment> create(
      Provider<BannerPresenter> bannerPresenterProvider, Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new BannersFragment_MembersInjector(bannerPresenterProvider, openUriProvider, telemetryProvider);
  }

  @Override
  public void injectMembers(BannersFragment instance) {
    // get is called on every injection, so an unscoped binding gives each fragment its own
    // instance.
    injectBannerPresenter(instance, bannerPresenterProvider.get());
    injectOpenUriProvider(instance, openUriProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectBannerPresenter(BannersFragment instance,
      BannerPresenter bannerPresenter) {
    instance.bannerPresenter = bannerPresenter;
  }

  public static void injectOpenUriProvider(BannersFragment instance,
      OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static void injectTelemetry(BannersFragment instance,
      CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
