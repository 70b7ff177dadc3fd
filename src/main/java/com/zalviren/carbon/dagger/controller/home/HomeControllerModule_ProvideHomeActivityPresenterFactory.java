/*
 * Builds the HomeActivityPresenter by fetching six dependencies from their providers and handing
 * them, with the stored HomeControllerModule, to the module's provideHomeActivityPresenter. Its
 * EventInteractor and UserInteractor inputs are the same types that the event and user interactor
 * factories in this package produce, so a presenter request can pull those factories' results in
 * turn. Each get() resolves all six providers again and calls the module once. A null result from
 * the module is turned into a NullPointerException by Preconditions.checkNotNullFromProvides.
 */
package com.zalviren.carbon.dagger.controller.home;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.user.UserInteractor;
import com.zalviren.carbon.view.home.HomeActivityPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * These suppressions cover implementing the raw Provider type while get() returns
 * HomeActivityPresenter.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class HomeControllerModule_ProvideHomeActivityPresenterFactory implements Provider {
  private final HomeControllerModule module;

  // Asked for a value on every get(). Whether the same interactor comes back each time depends on
  // how this provider was built, not on this class.
  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<FirestoreInteractor> firestoreInteractorProvider;

  private final Provider<CarbonReviewManager> carbonReviewManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public HomeControllerModule_ProvideHomeActivityPresenterFactory(HomeControllerModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<FirestoreInteractor> firestoreInteractorProvider,
      Provider<CarbonReviewManager> carbonReviewManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.firestoreInteractorProvider = firestoreInteractorProvider;
    this.carbonReviewManagerProvider = carbonReviewManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public HomeActivityPresenter get() {
    // Providers are asked in the order the arguments are written. A throwing provider stops the
    // chain before the module method runs.
    return provideHomeActivityPresenter(module, eventInteractorProvider.get(), userInteractorProvider.get(), firestoreInteractorProvider.get(), carbonReviewManagerProvider.get(), sessionManagerProvider.get(), telemetryProvider.get());
  }

  // Only wraps the constructor, storing the providers without resolving any of them.
  public static HomeControllerModule_ProvideHomeActivityPresenterFactory create(
      HomeControllerModule module, Provider<EventInteractor> eventInteractorProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<FirestoreInteractor> firestoreInteractorProvider,
      Provider<CarbonReviewManager> carbonReviewManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    return new HomeControllerModule_ProvideHomeActivityPresenterFactory(module, eventInteractorProvider, userInteractorProvider, firestoreInteractorProvider, carbonReviewManagerProvider, sessionManagerProvider, telemetryProvider);
  }

  // Static entry point that works on already-resolved values, so code holding the dependencies can
  // build a presenter without a factory instance.
  public static HomeActivityPresenter provideHomeActivityPresenter(HomeControllerModule instance,
      EventInteractor eventInteractor, UserInteractor userInteractor,
      FirestoreInteractor firestoreInteractor, CarbonReviewManager carbonReviewManager,
      SessionManager sessionManager, CarbonTelemetryListener telemetryListener) {
    return Preconditions.checkNotNullFromProvides(instance.provideHomeActivityPresenter(eventInteractor, userInteractor, firestoreInteractor, carbonReviewManager, sessionManager, telemetryListener));
  }
}
