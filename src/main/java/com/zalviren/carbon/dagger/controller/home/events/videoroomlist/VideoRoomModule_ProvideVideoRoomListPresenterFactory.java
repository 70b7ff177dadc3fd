/*
 * Supplies a VideoRoomListPresenter by passing two interactors, one for events and one for video
 * chat, to VideoRoomModule. get() resolves both providers and hands the results, together with the
 * module, to the static provide method. That method checks the presenter is non-null before
 * returning it.
 */
package com.zalviren.carbon.dagger.controller.home.events.videoroomlist;

import com.zalviren.carbon.provider.network.interactor.event.EventInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoRoomModule_ProvideVideoRoomListPresenterFactory implements Provider {
  private final VideoRoomModule module;

  private final Provider<EventInteractor> eventInteractorProvider;

  private final Provider<VideoChatInteractor> videoChatInteractorProvider;

  public VideoRoomModule_ProvideVideoRoomListPresenterFactory(VideoRoomModule module,
      Provider<EventInteractor> eventInteractorProvider,
      Provider<VideoChatInteractor> videoChatInteractorProvider) {
    this.module = module;
    this.eventInteractorProvider = eventInteractorProvider;
    this.videoChatInteractorProvider = videoChatInteractorProvider;
  }

  @Override
  public VideoRoomListPresenter get() {
    // Java evaluates arguments left to right, so on every call the event interactor is resolved
    // before the video chat interactor.
    return provideVideoRoomListPresenter(module, eventInteractorProvider.get(), videoChatInteractorProvider.get());
  }

  public static VideoRoomModule_ProvideVideoRoomListPresenterFactory create(
      VideoRoomModule module, Provider<EventInteractor> eventInteractorProvider,
      Provider<VideoChatInteractor> videoChatInteractorProvider) {
    // The arguments keep the constructor's order, event provider first and then video chat
    // provider. The two providers have different type arguments, so passing them in the wrong
    // order fails to compile.
    return new VideoRoomModule_ProvideVideoRoomListPresenterFactory(module, eventInteractorProvider, videoChatInteractorProvider);
  }

  public static VideoRoomListPresenter provideVideoRoomListPresenter(
      VideoRoomModule instance, EventInteractor eventInteractor,
      VideoChatInteractor videoChatInteractor) {
    // A null from the module becomes a NullPointerException here rather than an injected null.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoRoomListPresenter(eventInteractor, videoChatInteractor));
  }
}
