/*
 * Builds a GroupChatPresenter through GroupChatModule.provideGroupChatToolbarPresenter. The
 * factory keeps the module plus providers for the event, attendee and connection interactors, a
 * FirestoreInteractor and a CarbonTelemetryListener. get() resolves all five and hands them, in
 * that order, to the static provideGroupChatToolbarPresenter, which calls the module method and
 * refuses a null result. Nothing is cached between calls, so each get() reaches the module again.
 */
package com.zalviren.carbon.dagger.controller.home.events.groupchat;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.view.event.groupchat.GroupChatPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupChatModule_ProvideGroupChatToolbarPresenterFactory implements Provider {
  private final GroupChatModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<AttendeeInteractor> attendeeInteractorProvider;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  private final Provider<FirestoreInteractor> firestoreInteractorProvider;

  private final Provider<CarbonTelemetryListener> telemetryProvider;

  public GroupChatModule_ProvideGroupChatToolbarPresenterFactory(GroupChatModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<AttendeeInteractor> attendeeInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<FirestoreInteractor> firestoreInteractorProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.attendeeInteractorProvider = attendeeInteractorProvider;
    this.connectionInteractorProvider = connectionInteractorProvider;
    this.firestoreInteractorProvider = firestoreInteractorProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public GroupChatPresenter get() {
    // All five providers are asked on every call, left to right, before the module method runs; an
    // exception from any of them aborts the call with no presenter built.
    return provideGroupChatToolbarPresenter(module, eventInteractorProvider.get(), attendeeInteractorProvider.get(), connectionInteractorProvider.get(), firestoreInteractorProvider.get(), telemetryProvider.get());
  }

  public static GroupChatModule_ProvideGroupChatToolbarPresenterFactory create(
      GroupChatModule module, Provider<EventInteractor> eventInteractorProvider,
      Provider<AttendeeInteractor> attendeeInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<FirestoreInteractor> firestoreInteractorProvider,
      Provider<CarbonTelemetryListener> telemetryProvider) {
    // Resolves nothing; the providers are only stored, so building the factory does not yet touch
    // the Firestore or telemetry dependencies.
    return new GroupChatModule_ProvideGroupChatToolbarPresenterFactory(module, eventInteractorProvider, attendeeInteractorProvider, connectionInteractorProvider, firestoreInteractorProvider, telemetryProvider);
  }

  public static GroupChatPresenter provideGroupChatToolbarPresenter(GroupChatModule instance,
      EventInteractor eventInteractor, AttendeeInteractor attendeeInteractor,
      ConnectionInteractor connectionInteractor, FirestoreInteractor firestoreInteractor,
      CarbonTelemetryListener telemetry) {
    // The same five values, in the same order, are passed to the module; a null presenter becomes
    // a NullPointerException at this point rather than later in the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideGroupChatToolbarPresenter(eventInteractor, attendeeInteractor, connectionInteractor, firestoreInteractor, telemetry));
  }
}
