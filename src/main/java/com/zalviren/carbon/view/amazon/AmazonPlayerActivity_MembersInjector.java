/*
 * Fills the four injectable fields of an AmazonPlayerActivity from Dagger providers. The
 * constructor or create keeps one Provider per field. Each injectMembers call runs get() on every
 * provider and passes the result to the matching static setter, which writes the activity's field
 * directly. The fields are set in this order: presenter, interactor, URI opener, telemetry. The
 * static setters can also be called on their own to set a single field.
 */
package com.zalviren.carbon.view.amazon;

import com.zalviren.carbon.provider.manager.amazonplayer.AmazonPlayerInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AmazonPlayerActivity_MembersInjector implements MembersInjector<AmazonPlayerActivity> {
  /**
   * Each provider is held for the life of this injector and read only when injectMembers runs.
   */
  private final Provider<AmazonPlayerActivityPresenter> presenterAmazonPlayerProvider;

  private final Provider<AmazonPlayerInteractor> amazonPlayerInteractorProvider;

  private final Provider<OpenUriProvider> openUriProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public AmazonPlayerActivity_MembersInjector(
      Provider<AmazonPlayerActivityPresenter> presenterAmazonPlayerProvider,
      Provider<AmazonPlayerInteractor> amazonPlayerInteractorProvider,
      Provider<OpenUriProvider> openUriProvider, Provider<CarbonTelemetryListener> telemetryProvider) {
    this.presenterAmazonPlayerProvider = presenterAmazonPlayerProvider;
    this.amazonPlayerInteractorProvider = amazonPlayerInteractorProvider;
    this.openUriProvider = openUriProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<AmazonPlayerActivity> create(
      Provider<AmazonPlayerActivityPresenter> presenterAmazonPlayerProvider,
      Provider<AmazonPlayerInteractor> amazonPlayerInteractorProvider,
      Provider<OpenUriProvider> openUriProvider, Provider<CarbonTelemetryListener> telemetryProvider) {
    return new AmazonPlayerActivity_MembersInjector(presenterAmazonPlayerProvider, amazonPlayerInteractorProvider, openUriProvider, telemetryProvider);
  }

  @Override
  public void injectMembers(AmazonPlayerActivity instance) {
    // Every injectMembers call asks each provider again, so whether two activities share an object
    // depends on how that provider is scoped.
    injectPresenterAmazonPlayer(instance, presenterAmazonPlayerProvider.get());
    injectAmazonPlayerInteractor(instance, amazonPlayerInteractorProvider.get());
    injectOpenUriProvider(instance, openUriProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
  }

  public static void injectPresenterAmazonPlayer(AmazonPlayerActivity instance,
      AmazonPlayerActivityPresenter presenterAmazonPlayer) {
    // A plain field write, so the activity's field must be visible from this package and must not
    // be private or final.
    instance.presenterAmazonPlayer = presenterAmazonPlayer;
  }

  public static void injectAmazonPlayerInteractor(AmazonPlayerActivity instance,
      AmazonPlayerInteractor amazonPlayerInteractor) {
    instance.amazonPlayerInteractor = amazonPlayerInteractor;
  }

  public static void injectOpenUriProvider(AmazonPlayerActivity instance,
      OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }

  public static void injectTelemetry(AmazonPlayerActivity instance,
      CarbonTelemetryListener telemetry) {
    instance.telemetry = telemetry;
  }
}
