/*
 * Assembles VideoRoomParticipantListPresenter objects for Dagger from four interactors: event,
 * attendee, connection and video chat. On each get it pulls one value from each stored provider.
 * It passes all four, with the held VideoChatModule, to the static provide method, which delegates
 * to the module and rejects a null result. create is a static shorthand for the constructor and
 * takes the same arguments in the same order.
 */
package com.zalviren.carbon.dagger.controller.home.videochat;

import com.zalviren.carbon.provider.network.interactor.attendee.AttendeeInteractor;
import com.zalviren.carbon.provider.network.interactor.connection.ConnectionInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.videochat.videoroom.participants.VideoRoomParticipantListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoChatModule_ProvideVideoRoomParticipantListPresenterFactory implements Provider<VideoRoomParticipantListPresenter> {
  private final VideoChatModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<AttendeeInteractor> attendeeInteractorProvider;

  private final Provider<ConnectionInteractor> connectionInteractorProvider;

  private final Provider<VideoChatInteractor> videoChatInteractorProvider;

  /**
   * Each provider is held and invoked later rather than resolved now, so building the factory
   * creates no interactor.
   */
  public VideoChatModule_ProvideVideoRoomParticipantListPresenterFactory(VideoChatModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<AttendeeInteractor> attendeeInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<VideoChatInteractor> videoChatInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.attendeeInteractorProvider = attendeeInteractorProvider;
    this.connectionInteractorProvider = connectionInteractorProvider;
    this.videoChatInteractorProvider = videoChatInteractorProvider;
  }

  @Override
  public VideoRoomParticipantListPresenter get() {
    // Providers are read left to right in the order the module method declares its parameters:
    // event, attendee, connection, then video chat. Each get repeats all four lookups.
    return provideVideoRoomParticipantListPresenter(module, eventInteractorProvider.get(), attendeeInteractorProvider.get(), connectionInteractorProvider.get(), videoChatInteractorProvider.get());
  }

  public static VideoChatModule_ProvideVideoRoomParticipantListPresenterFactory create(
      VideoChatModule module, Provider<EventInteractor> eventInteractorProvider,
      Provider<AttendeeInteractor> attendeeInteractorProvider,
      Provider<ConnectionInteractor> connectionInteractorProvider,
      Provider<VideoChatInteractor> videoChatInteractorProvider) {
    return new VideoChatModule_ProvideVideoRoomParticipantListPresenterFactory(module, eventInteractorProvider, attendeeInteractorProvider, connectionInteractorProvider, videoChatInteractorProvider);
  }

  public static VideoRoomParticipantListPresenter provideVideoRoomParticipantListPresenter(
      VideoChatModule instance, EventInteractor eventInteractor,
      AttendeeInteractor attendeeInteractor, ConnectionInteractor connectionInteractor,
      VideoChatInteractor videoChatInteractor) {
    // If the module returns null, checkNotNull throws NullPointerException with this message
    // instead of passing null to the injection site.
    return Preconditions.checkNotNull(instance.provideVideoRoomParticipantListPresenter(eventInteractor, attendeeInteractor, connectionInteractor, videoChatInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
