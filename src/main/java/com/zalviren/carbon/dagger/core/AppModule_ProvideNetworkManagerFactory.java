/*
 * Supplies a Single that the AppModule builds from the CarbonApp instance. What this provider
 * hands out is therefore a Single of the network manager, not the manager itself.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

public final class AppModule_ProvideNetworkManagerFactory implements Provider<Single<CarbonNetworkManager>> {
  private final AppModule module;

  private final Provider<CarbonApp> carbonAppProvider;

  public AppModule_ProvideNetworkManagerFactory(AppModule module,
      Provider<CarbonApp> carbonAppProvider) {
    this.module = module;
    this.carbonAppProvider = carbonAppProvider;
  }

  @Override
  public Single<CarbonNetworkManager> get() {
    // The CarbonApp is fetched first and then the module is called. Each get asks the module for a
    // new Single.
    return provideNetworkManager(module, carbonAppProvider.get());
  }

  public static AppModule_ProvideNetworkManagerFactory create(AppModule module,
      Provider<CarbonApp> carbonAppProvider) {
    return new AppModule_ProvideNetworkManagerFactory(module, carbonAppProvider);
  }

  public static Single<CarbonNetworkManager> provideNetworkManager(AppModule instance,
      CarbonApp carbonApp) {
    // A null Single from the module raises a NullPointerException rather than being passed to
    // dependants.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkManager(carbonApp));
  }
}
