/*
 * Provides the MessageListToolbarPresenter used by the message list screen. Five dependencies
 * reach ChatModule.provideMessagesPresenter: Firestore, Firebase Storage, meeting, video chat and
 * upload interactors. The factory itself holds only the module and the five providers, set once in
 * the constructor. Each get() call resolves all five providers and delegates to the static
 * provideMessagesPresenter. That helper is also usable directly with concrete instances and
 * enforces a non-null result. Changing the module method's signature means changing the field
 * list, the constructor, create, get and the static helper together, because they all share one
 * parameter order.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.provider.manager.firebase.storage.FirebaseStorageInteractor;
import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.provider.network.interactor.upload.UploadInteractor;
import com.zalviren.carbon.provider.network.interactor.videochat.VideoChatInteractor;
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the message list presenter; the five dependencies are resolved in parameter order.
 */
public final class ChatModule_ProvideMessagesPresenterFactory implements Provider<MessageListToolbarPresenter> {
  /**
   * Module instance that owns provideMessagesPresenter. It is never null-checked here, so a null
   * module fails only when get() dereferences it.
   */
  private final ChatModule module;

  private final Provider<FirestoreInteractor> firestoreInteractorProvider;

  private final Provider<FirebaseStorageInteractor> firebaseStorageInteractorProvider;

  private final Provider<MeetingInteractor> meetingInteractorProvider;

  private final Provider<VideoChatInteractor> videoChatInteractorProvider;

  private final Provider<UploadInteractor> uploadInteractorProvider;

  public ChatModule_ProvideMessagesPresenterFactory(ChatModule module, Provider<FirestoreInteractor> firestoreInteractorProvider, Provider<FirebaseStorageInteractor> firebaseStorageInteractorProvider, Provider<MeetingInteractor> meetingInteractorProvider, Provider<VideoChatInteractor> videoChatInteractorProvider, Provider<UploadInteractor> uploadInteractorProvider) {
    this.module = module;
    this.firestoreInteractorProvider = firestoreInteractorProvider;
    this.firebaseStorageInteractorProvider = firebaseStorageInteractorProvider;
    this.meetingInteractorProvider = meetingInteractorProvider;
    this.videoChatInteractorProvider = videoChatInteractorProvider;
    this.uploadInteractorProvider = uploadInteractorProvider;
  }

  @Override
  public MessageListToolbarPresenter get() {
    // Resolution order is Firestore, Firebase Storage, meeting, video chat, then upload. With a
    // failing meeting provider, the first two interactors are already created but video chat and
    // upload are never requested.
    return provideMessagesPresenter(module, firestoreInteractorProvider.get(), firebaseStorageInteractorProvider.get(), meetingInteractorProvider.get(), videoChatInteractorProvider.get(), uploadInteractorProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same five providers in the same order.
   */
  public static ChatModule_ProvideMessagesPresenterFactory create(ChatModule module, Provider<FirestoreInteractor> firestoreInteractorProvider, Provider<FirebaseStorageInteractor> firebaseStorageInteractorProvider, Provider<MeetingInteractor> meetingInteractorProvider, Provider<VideoChatInteractor> videoChatInteractorProvider, Provider<UploadInteractor> uploadInteractorProvider) {
    return new ChatModule_ProvideMessagesPresenterFactory(module, firestoreInteractorProvider, firebaseStorageInteractorProvider, meetingInteractorProvider, videoChatInteractorProvider, uploadInteractorProvider);
  }

  public static MessageListToolbarPresenter provideMessagesPresenter(ChatModule instance, FirestoreInteractor firestoreInteractor, FirebaseStorageInteractor firebaseStorageInteractor, MeetingInteractor meetingInteractor, VideoChatInteractor videoChatInteractor, UploadInteractor uploadInteractor) {
    // Throws a NullPointerException if ChatModule returns null, so every injected
    // MessageListToolbarPresenter is non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideMessagesPresenter(firestoreInteractor, firebaseStorageInteractor, meetingInteractor, videoChatInteractor, uploadInteractor));
  }
}
