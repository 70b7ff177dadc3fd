/*
 * Creates EventsToolbarPresenter objects from EventsModule using two dependencies, an
 * EventInteractor and a CarbonTelemetryListener, each held as a provider. get resolves both, the
 * interactor first and the telemetry listener second, then passes them to the static provide
 * method, which refuses a null result. Because the telemetry listener is an extra argument,
 * create, the constructor and the static method all take it after the interactor.
 */
package com.zalviren.carbon.dagger.controller.home.events.preview;

import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.EventsToolbarPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventsModule_ProvideEventsToolbarPresenterFactory implements Provider<EventsToolbarPresenter> {
  private final EventsModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  /**
   * Like the interactor, this is resolved on every get call rather than at construction.
   */
  private final Provider<CarbonTelemetryListener> telemetryListenerProvider;

  public EventsModule_ProvideEventsToolbarPresenterFactory(EventsModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.telemetryListenerProvider = telemetryListenerProvider;
  }

  @Override
  public EventsToolbarPresenter get() {
    return provideEventsToolbarPresenter(module, eventInteractorProvider.get(), telemetryListenerProvider.get());
  }

  public static EventsModule_ProvideEventsToolbarPresenterFactory create(EventsModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<CarbonTelemetryListener> telemetryListenerProvider) {
    return new EventsModule_ProvideEventsToolbarPresenterFactory(module, eventInteractorProvider, telemetryListenerProvider);
  }

  public static EventsToolbarPresenter provideEventsToolbarPresenter(EventsModule module,
      EventInteractor eventInteractor, CarbonTelemetryListener telemetryListener) {
    // The arguments reach the module in the order interactor, then listener. A null result throws
    // a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideEventsToolbarPresenter(eventInteractor, telemetryListener));
  }
}
