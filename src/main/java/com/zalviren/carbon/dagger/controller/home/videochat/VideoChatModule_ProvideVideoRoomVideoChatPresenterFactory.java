/*
 * Creates VideoRoomVideoChatPresenter objects for Dagger from a FirestoreInteractor, a
 * VideoChatInteractor and an EventInteractor. get fetches one of each from its provider and
 * forwards them, with the held VideoChatModule, to the static provide method. That method calls
 * the module's provideVideoRoomVideoChatPresenter and turns a null result into an exception.
 * create takes its arguments in the same order as the constructor.
 */
package com.zalviren.carbon.dagger.controller.home.videochat;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.videochat.videoroom.VideoRoomVideoChatPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoChatModule_ProvideVideoRoomVideoChatPresenterFactory implements Provider<VideoRoomVideoChatPresenter> {
  private final VideoChatModule module;

  private final Provider<FirestoreInteractor> firestoreInteractorProvider;

  private final Provider<VideoChatInteractor> videoChatInteractorProvider;

  private final Provider<EventInteractor> eventInteractorProvider;

  /**
   * Only the providers are stored, and constructing the factory invokes none of them. No
   * interactor is obtained until get runs.
   */
  public VideoChatModule_ProvideVideoRoomVideoChatPresenterFactory(VideoChatModule module,
      Provider<FirestoreInteractor> firestoreInteractorProvider,
      Provider<VideoChatInteractor> videoChatInteractorProvider,
      Provider<EventInteractor> eventInteractorProvider) {
    this.module = module;
    this.firestoreInteractorProvider = firestoreInteractorProvider;
    this.videoChatInteractorProvider = videoChatInteractorProvider;
    this.eventInteractorProvider = eventInteractorProvider;
  }

  @Override
  public VideoRoomVideoChatPresenter get() {
    // Arguments go in Firestore, video chat, event order to match the module method, and each call
    // repeats all three lookups.
    return provideVideoRoomVideoChatPresenter(module, firestoreInteractorProvider.get(), videoChatInteractorProvider.get(), eventInteractorProvider.get());
  }

  public static VideoChatModule_ProvideVideoRoomVideoChatPresenterFactory create(
      VideoChatModule module, Provider<FirestoreInteractor> firestoreInteractorProvider,
      Provider<VideoChatInteractor> videoChatInteractorProvider,
      Provider<EventInteractor> eventInteractorProvider) {
    return new VideoChatModule_ProvideVideoRoomVideoChatPresenterFactory(module, firestoreInteractorProvider, videoChatInteractorProvider, eventInteractorProvider);
  }

  public static VideoRoomVideoChatPresenter provideVideoRoomVideoChatPresenter(
      VideoChatModule instance, FirestoreInteractor firestoreInteractor,
      VideoChatInteractor videoChatInteractor, EventInteractor eventInteractor) {
    // NullPointerException with this message is thrown if the module returns null.
    return Preconditions.checkNotNull(instance.provideVideoRoomVideoChatPresenter(firestoreInteractor, videoChatInteractor, eventInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
