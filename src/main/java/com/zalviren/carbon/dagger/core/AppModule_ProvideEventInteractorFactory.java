/*
 * Builds an EventInteractor by taking one value from each of seven dependency providers and
 * handing them, with the held AppModule, to the module's provideEventInteractor. The constructor
 * and create only store the providers and resolve nothing, so a dependency that cannot be built
 * fails when get is called, not when the factory is wired. Each get call fetches every dependency
 * again and calls the module again. Whether callers share one EventInteractor therefore depends on
 * the module or on how this provider is wrapped. A null result from the module is rejected with a
 * NullPointerException instead of being returned.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.realm.RealmInteractor;
import com.zalviren.carbon.provider.manager.realtimedatabase.RealTimeManager;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.CarbonNetworkManager;
import com.zalviren.carbon.provider.network.interactor.attendeeholder.AttendeeHolderInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;

import dagger.internal.Preconditions;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

public final class AppModule_ProvideEventInteractorFactory implements Provider<EventInteractor> {
  /**
   * The module whose provideEventInteractor does the actual construction. It is fixed in the
   * constructor, so every get call goes through the same module object.
   */
  private final AppModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<RealmInteractor> realmInteractorProvider;

  /**
   * Yields a Single that is passed on unsubscribed, so the network manager itself is not obtained
   * here. Any waiting for it happens wherever the interactor subscribes.
   */
  private final Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider;

  private final Provider<RealTimeManager> realTimeManagerProvider;

  private final Provider<CarbonReviewManager> carbonReviewManagerProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider;

  public AppModule_ProvideEventInteractorFactory(AppModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<RealTimeManager> realTimeManagerProvider,
      Provider<CarbonReviewManager> carbonReviewManagerProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.realmInteractorProvider = realmInteractorProvider;
    this.carbonNetworkManagerSingleProvider = carbonNetworkManagerSingleProvider;
    this.realTimeManagerProvider = realTimeManagerProvider;
    this.carbonReviewManagerProvider = carbonReviewManagerProvider;
    this.telemetryProvider = telemetryProvider;
    this.attendeeHolderInteractorProvider = attendeeHolderInteractorProvider;
  }

  @Override
  public EventInteractor get() {
    // Java evaluates arguments left to right, so the session manager provider is asked first and
    // the attendee holder provider last. If one of them throws, the providers after it are never
    // asked and no interactor is built.
    return provideEventInteractor(module, sessionManagerProvider.get(), realmInteractorProvider.get(), carbonNetworkManagerSingleProvider.get(), realTimeManagerProvider.get(), carbonReviewManagerProvider.get(), telemetryProvider.get(), attendeeHolderInteractorProvider.get());
  }

  public static AppModule_ProvideEventInteractorFactory create(AppModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<RealmInteractor> realmInteractorProvider,
      Provider<Single<CarbonNetworkManager>> carbonNetworkManagerSingleProvider,
      Provider<RealTimeManager> realTimeManagerProvider,
      Provider<CarbonReviewManager> carbonReviewManagerProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<AttendeeHolderInteractor> attendeeHolderInteractorProvider) {
    return new AppModule_ProvideEventInteractorFactory(module, sessionManagerProvider, realmInteractorProvider, carbonNetworkManagerSingleProvider, realTimeManagerProvider, carbonReviewManagerProvider, telemetryProvider, attendeeHolderInteractorProvider);
  }

  public static EventInteractor provideEventInteractor(AppModule instance,
      SessionManager sessionManager, RealmInteractor realmInteractor,
      Single<CarbonNetworkManager> carbonNetworkManagerSingle, RealTimeManager realTimeManager,
      CarbonReviewManager carbonReviewManager, CarbonTelemetryListener telemetryListener,
      AttendeeHolderInteractor attendeeHolderInteractor) {
    // Static so that code already holding all seven values can get an interactor without going
    // through the providers or a factory object.
    return Preconditions.checkNotNullFromProvides(instance.provideEventInteractor(sessionManager, realmInteractor, carbonNetworkManagerSingle, realTimeManager, carbonReviewManager, telemetryListener, attendeeHolderInteractor));
  }
}
