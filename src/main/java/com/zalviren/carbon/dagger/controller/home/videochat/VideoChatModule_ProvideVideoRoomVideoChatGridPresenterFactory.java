/*
 * Supplies VideoRoomVideoChatGridPresenter objects for Dagger. get takes a Gson and a
 * VideoChatInteractor from the stored providers and has the held VideoChatModule build the
 * presenter through provideVideoRoomVideoChatGridPresenter. The static create and provide methods
 * give the same steps without an existing factory.
 */
package com.zalviren.carbon.dagger.controller.home.videochat;

import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.videochat.videoroom.grid.VideoRoomVideoChatGridPresenter;
import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoChatModule_ProvideVideoRoomVideoChatGridPresenterFactory implements Provider<VideoRoomVideoChatGridPresenter> {
  private final VideoChatModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<VideoChatInteractor> videoChatInteractorProvider;

  public VideoChatModule_ProvideVideoRoomVideoChatGridPresenterFactory(VideoChatModule module,
      Provider<Gson> gsonProvider, Provider<VideoChatInteractor> videoChatInteractorProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.videoChatInteractorProvider = videoChatInteractorProvider;
  }

  @Override
  public VideoRoomVideoChatGridPresenter get() {
    // Both dependencies are requested again on every call, so whether a presenter is reused
    // depends on the supplying providers and the module.
    return provideVideoRoomVideoChatGridPresenter(module, gsonProvider.get(), videoChatInteractorProvider.get());
  }

  public static VideoChatModule_ProvideVideoRoomVideoChatGridPresenterFactory create(
      VideoChatModule module, Provider<Gson> gsonProvider,
      Provider<VideoChatInteractor> videoChatInteractorProvider) {
    return new VideoChatModule_ProvideVideoRoomVideoChatGridPresenterFactory(module, gsonProvider, videoChatInteractorProvider);
  }

  public static VideoRoomVideoChatGridPresenter provideVideoRoomVideoChatGridPresenter(
      VideoChatModule instance, Gson gson, VideoChatInteractor videoChatInteractor) {
    // A null from the module ends in NullPointerException with this message, so callers never
    // receive null.
    return Preconditions.checkNotNull(instance.provideVideoRoomVideoChatGridPresenter(gson, videoChatInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
