/*
 * Provides the WhatsUpPresenter from EventLandingModule using the event, connection and attendee
 * interactors. The constructor or create() stores the module and one provider per interactor.
 * get() resolves the three in that order, and the static provideWhatsUpPresenter passes them to
 * the module method, which must not return null.
 */
package com.zalviren.carbon.dagger.controller.home.events.landing;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventLandingModule_ProvideWhatsUpPresenterFactory implements Provider {
  private final EventLandingModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  private final Provider<AttendeeInteractor> attendeeInteractorProvider;

  /**
   * Only stores its arguments, so creating the factory builds no interactor.
   */
  public EventLandingModule_ProvideWhatsUpPresenterFactory(EventLandingModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<AttendeeInteractor> attendeeInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.connectionInteractorProvider = connectionInteractorProvider;
    this.attendeeInteractorProvider = attendeeInteractorProvider;
  }

  @Override
  public WhatsUpPresenter get() {
    // Each of the three providers is looked up again per call; a provider that throws stops the
    // call before the module runs.
    return provideWhatsUpPresenter(module, eventInteractorProvider.get(), connectionInteractorProvider.get(), attendeeInteractorProvider.get());
  }

  public static EventLandingModule_ProvideWhatsUpPresenterFactory create(EventLandingModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<AttendeeInteractor> attendeeInteractorProvider) {
    return new EventLandingModule_ProvideWhatsUpPresenterFactory(module, eventInteractorProvider, connectionInteractorProvider, attendeeInteractorProvider);
  }

  public static WhatsUpPresenter provideWhatsUpPresenter(EventLandingModule instance,
      EventInteractor eventInteractor, ConnectionInteractor connectionInteractor,
      AttendeeInteractor attendeeInteractor) {
    // The order event, connection, attendee must match the module method's parameters; a null
    // presenter throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideWhatsUpPresenter(eventInteractor, connectionInteractor, attendeeInteractor));
  }
}
