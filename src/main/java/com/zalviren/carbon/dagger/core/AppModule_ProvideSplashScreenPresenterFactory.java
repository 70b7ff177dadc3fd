/*
 * Builds the SplashActivityPresenter from eight dependencies, each obtained from its own provider,
 * among them a SessionManager, UserInteractor, EventInteractor, ConnectionInteractor and
 * FirebaseAuthInteractor. Nothing is resolved when the factory is constructed or created. get asks
 * all eight providers and passes their values, with the held AppModule, to the module's
 * provideSplashScreenPresenter. Every get call asks every provider again, so reuse of the
 * presenter or its dependencies depends on how those providers are set up. A null presenter from
 * the module is rejected with a NullPointerException.
 */
package com.zalviren.carbon.dagger.core;

import com.zalviren.carbon.provider.manager.firebase.FirebaseAuthInteractor;
import com.zalviren.carbon.provider.manager.firestore.crypto.CryptoInteractor;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.splash.SplashActivityPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSplashScreenPresenterFactory implements Provider<SplashActivityPresenter> {
  /**
   * The module that actually constructs the presenter; the factory only gathers the arguments for
   * it.
   */
  private final AppModule module;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  private final Provider<CryptoInteractor> cryptoInteractorProvider;

  private final Provider<CarbonReviewManager> carbonReviewManagerProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  private final Provider<FirebaseAuthInteractor> firebaseAuthInteractorProvider;

  /**
   * Stores the eight providers without calling them, so construction cannot fail because of a
   * dependency.
   */
  public AppModule_ProvideSplashScreenPresenterFactory(AppModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<CryptoInteractor> cryptoInteractorProvider,
      Provider<CarbonReviewManager> carbonReviewManagerProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<FirebaseAuthInteractor> firebaseAuthInteractorProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.eventInteractorProvider = eventInteractorProvider;
    this.connectionInteractorProvider = connectionInteractorProvider;
    this.cryptoInteractorProvider = cryptoInteractorProvider;
    this.carbonReviewManagerProvider = carbonReviewManagerProvider;
    this.telemetryProvider = telemetryProvider;
    this.firebaseAuthInteractorProvider = firebaseAuthInteractorProvider;
  }

  @Override
  public SplashActivityPresenter get() {
    // Arguments are resolved left to right, session manager first and Firebase auth interactor
    // last. An exception from any provider stops the ones after it, and no presenter is built.
    return provideSplashScreenPresenter(module, sessionManagerProvider.get(), userInteractorProvider.get(), eventInteractorProvider.get(), connectionInteractorProvider.get(), cryptoInteractorProvider.get(), carbonReviewManagerProvider.get(), telemetryProvider.get(), firebaseAuthInteractorProvider.get());
  }

  public static AppModule_ProvideSplashScreenPresenterFactory create(AppModule module,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<CryptoInteractor> cryptoInteractorProvider,
      Provider<CarbonReviewManager> carbonReviewManagerProvider,
      Provider<CarbonTelemetryListener> telemetryProvider,
      Provider<FirebaseAuthInteractor> firebaseAuthInteractorProvider) {
    return new AppModule_ProvideSplashScreenPresenterFactory(module, sessionManagerProvider, userInteractorProvider, eventInteractorProvider, connectionInteractorProvider, cryptoInteractorProvider, carbonReviewManagerProvider, telemetryProvider, firebaseAuthInteractorProvider);
  }

  /**
   * Lets code that already holds all eight values build a presenter directly, skipping the
   * providers and the factory object.
   */
  public static SplashActivityPresenter provideSplashScreenPresenter(AppModule instance,
      SessionManager sessionManager, UserInteractor userInteractor,
      EventInteractor eventInteractor, ConnectionInteractor connectionInteractor,
      CryptoInteractor cryptoInteractor, CarbonReviewManager carbonReviewManager,
      CarbonTelemetryListener telemetryListener, FirebaseAuthInteractor firebaseAuthInteractor) {
    // A null presenter from the module surfaces as a NullPointerException here, so get never
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSplashScreenPresenter(sessionManager, userInteractor, eventInteractor, connectionInteractor, cryptoInteractor, carbonReviewManager, telemetryListener, firebaseAuthInteractor));
  }
}
