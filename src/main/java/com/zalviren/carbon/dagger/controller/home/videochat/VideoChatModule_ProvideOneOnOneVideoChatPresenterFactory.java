/*
 * Produces OneOnOneVideoChatPresenter objects for Dagger. It takes a FirestoreInteractor and a
 * VideoChatInteractor, each from its own provider, and feeds them into VideoChatModule's
 * provideOneOnOneVideoChatPresenter. get is the injection path. The static create method builds
 * the factory from providers, and the static provide method runs the module call with dependencies
 * already in hand.
 */
package com.zalviren.carbon.dagger.controller.home.videochat;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.videochat.oneonone.OneOnOneVideoChatPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoChatModule_ProvideOneOnOneVideoChatPresenterFactory implements Provider<OneOnOneVideoChatPresenter> {
  private final VideoChatModule module;

  private final Provider<FirestoreInteractor> firestoreInteractorProvider;

  private final Provider<VideoChatInteractor> videoChatInteractorProvider;

  public VideoChatModule_ProvideOneOnOneVideoChatPresenterFactory(VideoChatModule module,
      Provider<FirestoreInteractor> firestoreInteractorProvider,
      Provider<VideoChatInteractor> videoChatInteractorProvider) {
    // The module and providers are fixed at construction and not checked for null here, so a null
    // provider fails only when get dereferences it.
    this.module = module;
    this.firestoreInteractorProvider = firestoreInteractorProvider;
    this.videoChatInteractorProvider = videoChatInteractorProvider;
  }

  @Override
  public OneOnOneVideoChatPresenter get() {
    // The Firestore interactor is resolved before the video chat interactor on each call, and both
    // are fetched anew rather than kept.
    return provideOneOnOneVideoChatPresenter(module, firestoreInteractorProvider.get(), videoChatInteractorProvider.get());
  }

  public static VideoChatModule_ProvideOneOnOneVideoChatPresenterFactory create(
      VideoChatModule module, Provider<FirestoreInteractor> firestoreInteractorProvider,
      Provider<VideoChatInteractor> videoChatInteractorProvider) {
    return new VideoChatModule_ProvideOneOnOneVideoChatPresenterFactory(module, firestoreInteractorProvider, videoChatInteractorProvider);
  }

  public static OneOnOneVideoChatPresenter provideOneOnOneVideoChatPresenter(
      VideoChatModule instance, FirestoreInteractor firestoreInteractor,
      VideoChatInteractor videoChatInteractor) {
    // A null presenter from the module is rejected with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideOneOnOneVideoChatPresenter(firestoreInteractor, videoChatInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
