/*
 * Supplies a UserInteractor built from five dependencies: a session manager, a Realm interactor, a
 * Single of the network manager, the telemetry listener and a Webex auth interactor. These come
 * from their providers and go to AppModule.provideUserInteractor. Providers are stored at
 * construction and queried only when get runs, so dependencies are resolved lazily and again on
 * every call. The static create method and the constructor are interchangeable ways to build the
 * factory. The static provideUserInteractor lets a caller pass values it has already resolved and
 * skip the providers.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.manager.webex.WebexAuthInteractor;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

public final class AppModule_ProvideUserInteractorFactory implements Provider<UserInteractor> {
  private final AppModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<RealmInteractor> realmInteractorProvider;

  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<WebexAuthInteractor> webexAuthInteractorProvider;

  public AppModule_ProvideUserInteractorFactory(AppModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<WebexAuthInteractor> webexAuthInteractorProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.realmInteractorProvider = realmInteractorProvider;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
    this.telemetryProvider = telemetryProvider;
    this.webexAuthInteractorProvider = webexAuthInteractorProvider;
  }

  @Override
  public UserInteractor get() {
    // Providers are queried left to right in the module method's parameter order. A provider that
    // throws stops construction before any later provider is touched.
    return provideUserInteractor(module, sessionManagerProvider.get(), realmInteractorProvider.get(), carbonNetworkManagerSingleProvider.get(), telemetryProvider.get(), webexAuthInteractorProvider.get());
  }

  public static AppModule_ProvideUserInteractorFactory create(AppModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<WebexAuthInteractor> webexAuthInteractorProvider) {
    return new AppModule_ProvideUserInteractorFactory(module, sessionManagerProvider, realmInteractorProvider, carbonNetworkManagerSingleProvider, telemetryProvider, webexAuthInteractorProvider);
  }

  public static UserInteractor provideUserInteractor(AppModule instance,
      SessionManager sessionManager, RealmInteractor realmInteractor,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle, CarbonTelemetryListener telemetry,
      WebexAuthInteractor webexAuthInteractor) {
    // A null return from the module method becomes a NullPointerException here. It does not flow
    // into dependents such as the welcome presenter factory, which takes a UserInteractor
    // provider.
    return Preconditions.checkNotNullFromProvides(instance.provideUserInteractor(sessionManager, realmInteractor, carbonNetworkManagerSingle, telemetry, webexAuthInteractor));
  }
}
