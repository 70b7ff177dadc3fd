/*
 * Dagger members injector that fills a WhatsUpFragment's presenter, URI opener and telemetry
 * fields. It keeps one provider per field, and injectMembers asks each provider for a value and
 * passes it to the matching static setter. The setters write the fragment's fields directly, so
 * those fields cannot be private. create only wraps the constructor. Each setter can also be
 * called on its own to set one field.
 */
package com.zalviren.carbon.view.home.pages.events.whatsup;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WhatsUpFragment_MembersInjector implements MembersInjector<WhatsUpFragment> {
  private final Provider<WhatsUpPresenter> presenterProvider;

  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public WhatsUpFragment_MembersInjector(Provider<WhatsUpPresenter> presenterProvider,
      Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.presenterProvider = presenterProvider;
    this.openUriProvider = openUriProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<WhatsUpFragment> create(Provider<WhatsUpPresenter> presenterProvider,
      Provider<OpenUriProvider> openUriProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new WhatsUpFragment_MembersInjector(presenterProvider, openUriProvider, telemetryProvider);
  }

  @Override
  public void injectMembers(WhatsUpFragment instance) {
    // Each provider's get() is called at injection time, in the order presenter, URI opener,
    // telemetry.
    injectPresenter(instance, presenterProvider.get());
    injectOpenUriProvider(instance, openUriProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectPresenter(WhatsUpFragment instance, WhatsUpPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectOpenUriProvider(WhatsUpFragment instance,
      OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static void injectTelemetry(WhatsUpFragment instance, CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
