/*
 * Builds an UploadInteractor from four dependencies: the application object, a Gson instance, a
 * Single that yields the network manager, and the telemetry listener. The constructor only stores
 * the module and providers. get resolves every provider on each call and passes the values to
 * AppModule.provideUploadInteractor through the static helper. Nothing is cached here, so each get
 * may yield a new interactor unless the module or the providers reuse objects.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor;
import com.google.gson.Gson;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

public final class AppModule_ProvideUploadInteractorFactory implements Provider<UploadInteractor> {
  private final AppModule module;

  private final Provider<CarbonApp> carbonAppProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public AppModule_ProvideUploadInteractorFactory(AppModule module,
      Provider<CarbonApp> carbonAppProvider, Provider<Gson> gsonProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.module = module;
    this.carbonAppProvider = carbonAppProvider;
    this.gsonProvider = gsonProvider;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public UploadInteractor get() {
    // The network manager arrives as a Single, not a resolved instance, so the interactor gets a
    // deferred source that it must subscribe to itself.
    return provideUploadInteractor(module, carbonAppProvider.get(), gsonProvider.get(), carbonNetworkManagerSingleProvider.get(), telemetryProvider.get());
  }

  public static AppModule_ProvideUploadInteractorFactory create(AppModule module,
      Provider<CarbonApp> carbonAppProvider, Provider<Gson> gsonProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new AppModule_ProvideUploadInteractorFactory(module, carbonAppProvider, gsonProvider, carbonNetworkManagerSingleProvider, telemetryProvider);
  }

  public static UploadInteractor provideUploadInteractor(AppModule instance, CarbonApp carbonApp,
      Gson gson, Single<CarbonNetworkManager> carbonNetworkManagerSingle,
      CarbonTelemetryListener telemetry) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null interactor.
    return Preconditions.checkNotNullFromProvides(instance.provideUploadInteractor(carbonApp, gson, carbonNetworkManagerSingle, telemetry));
  }
}
