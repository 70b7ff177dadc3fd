/*
 * Builds OneOnOneVideoChatGridPresenter objects for Dagger injection. get takes a Gson and a
 * VideoChatInteractor from the stored providers and passes them to the held VideoChatModule, and
 * its provideOneOnOneVideoChatGridPresenter does the construction. The static create method builds
 * a factory, and the static provide method accepts dependencies that are already resolved.
 */
package com.zalviren.carbon.dagger.controller.home.videochat;

import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.videochat.oneonone.grid.OneOnOneVideoChatGridPresenter;
import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoChatModule_ProvideOneOnOneVideoChatGridPresenterFactory implements Provider<OneOnOneVideoChatGridPresenter> {
  private final VideoChatModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<VideoChatInteractor> videoChatInteractorProvider;

  public VideoChatModule_ProvideOneOnOneVideoChatGridPresenterFactory(VideoChatModule module,
      Provider<Gson> gsonProvider, Provider<VideoChatInteractor> videoChatInteractorProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.videoChatInteractorProvider = videoChatInteractorProvider;
  }

  @Override
  public OneOnOneVideoChatGridPresenter get() {
    // Every call asks both providers again and calls the module again. Whether callers share one
    // presenter therefore depends on those providers and the module, not on this factory.
    return provideOneOnOneVideoChatGridPresenter(module, gsonProvider.get(), videoChatInteractorProvider.get());
  }

  public static VideoChatModule_ProvideOneOnOneVideoChatGridPresenterFactory create(VideoChatModule module,
      Provider<Gson> gsonProvider, Provider<VideoChatInteractor> videoChatInteractorProvider) {
    return new VideoChatModule_ProvideOneOnOneVideoChatGridPresenterFactory(module, gsonProvider, videoChatInteractorProvider);
  }

  public static OneOnOneVideoChatGridPresenter provideOneOnOneVideoChatGridPresenter(
      VideoChatModule instance, Gson gson, VideoChatInteractor videoChatInteractor) {
    // A null result raises NullPointerException carrying this message, so a presenter handed out
    // here is never null.
    return Preconditions.checkNotNull(instance.provideOneOnOneVideoChatGridPresenter(gson, videoChatInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
