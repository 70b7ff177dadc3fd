/*
 * Produces an AmazonPlayerActivityPresenter. It resolves a FirestoreInteractor, an EventInteractor
 * and a CarbonTelemetryListener from their providers and passes them to
 * AmazonPlayerModule.provideAmazonPlayerActivityPresenter. Because the Provider interface is
 * typed, callers get the presenter type straight from get(). Every get() resolves all three
 * dependencies again and the module builds a new presenter, so two calls yield two presenters.
 */
package com.zalviren.carbon.dagger.controller.home.amazonplayer;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.amazon.AmazonPlayerActivityPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the player activity presenter.
 */
public final class AmazonPlayerModule_ProvideAmazonPlayerActivityPresenterFactory implements Provider<AmazonPlayerActivityPresenter> {
  /**
   * Module instance whose method does the construction.
   */
  private final AmazonPlayerModule module;

  private final Provider<FirestoreInteractor> firestoreInteractorProvider;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider;

  public AmazonPlayerModule_ProvideAmazonPlayerActivityPresenterFactory(AmazonPlayerModule module, Provider<FirestoreInteractor> firestoreInteractorProvider, Provider<EventInteractor> eventInteractorProvider, Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider) {
    this.module = module;
    this.firestoreInteractorProvider = firestoreInteractorProvider;
    this.eventInteractorProvider = eventInteractorProvider;
    this.carbonTelemetryListenerProvider = carbonTelemetryListenerProvider;
  }

  @Override
  public AmazonPlayerActivityPresenter get() {
    // Dependencies are resolved left to right, with telemetry fetched last.
    return provideAmazonPlayerActivityPresenter(module, firestoreInteractorProvider.get(), eventInteractorProvider.get(), carbonTelemetryListenerProvider.get());
  }

  /**
   * Takes the same arguments as the constructor and serves as a static entry point for building
   * the factory.
   */
  public static AmazonPlayerModule_ProvideAmazonPlayerActivityPresenterFactory create(AmazonPlayerModule module, Provider<FirestoreInteractor> firestoreInteractorProvider, Provider<EventInteractor> eventInteractorProvider, Provider<CarbonTelemetryListener> carbonTelemetryListenerProvider) {
    return new AmazonPlayerModule_ProvideAmazonPlayerActivityPresenterFactory(module, firestoreInteractorProvider, eventInteractorProvider, carbonTelemetryListenerProvider);
  }

  public static AmazonPlayerActivityPresenter provideAmazonPlayerActivityPresenter(AmazonPlayerModule instance, FirestoreInteractor firestoreInteractor, EventInteractor eventInteractor, CarbonTelemetryListener carbonTelemetryListener) {
    // If the module returned null, checkNotNullFromProvides raises a NullPointerException instead
    // of letting null reach the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideAmazonPlayerActivityPresenter(firestoreInteractor, eventInteractor, carbonTelemetryListener));
  }
}
