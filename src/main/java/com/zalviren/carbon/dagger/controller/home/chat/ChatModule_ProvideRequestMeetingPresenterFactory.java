/*
 * Produces a RequestMeetingPresenter from a FirestoreInteractor and a MeetingInteractor by calling
 * ChatModule.provideRequestMeetingPresenter. Both providers are stored at construction and
 * resolved on each get(), Firestore first, so the factory keeps no presenter of its own.
 */
package com.zalviren.carbon.dagger.controller.home.chat;

import com.zalviren.carbon.provider.manager.firestore.FirestoreInteractor;
import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.view.home.pages.chatkit.message.meeting.RequestMeetingPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the meeting request presenter.
 */
public final class ChatModule_ProvideRequestMeetingPresenterFactory implements Provider<RequestMeetingPresenter> {
  private final ChatModule module;

  private final Provider<FirestoreInteractor> firestoreInteractorProvider;

  private final Provider<MeetingInteractor> meetingInteractorProvider;

  public ChatModule_ProvideRequestMeetingPresenterFactory(ChatModule module, Provider<FirestoreInteractor> firestoreInteractorProvider, Provider<MeetingInteractor> meetingInteractorProvider) {
    this.module = module;
    this.firestoreInteractorProvider = firestoreInteractorProvider;
    this.meetingInteractorProvider = meetingInteractorProvider;
  }

  @Override
  public RequestMeetingPresenter get() {
    // Both providers are asked again on each call. A scoped provider may return a shared
    // interactor while an unscoped one may build a fresh one.
    return provideRequestMeetingPresenter(module, firestoreInteractorProvider.get(), meetingInteractorProvider.get());
  }

  public static ChatModule_ProvideRequestMeetingPresenterFactory create(ChatModule module, Provider<FirestoreInteractor> firestoreInteractorProvider, Provider<MeetingInteractor> meetingInteractorProvider) {
    return new ChatModule_ProvideRequestMeetingPresenterFactory(module, firestoreInteractorProvider, meetingInteractorProvider);
  }

  public static RequestMeetingPresenter provideRequestMeetingPresenter(ChatModule instance, FirestoreInteractor firestoreInteractor, MeetingInteractor meetingInteractor) {
    // A null return from the module becomes a NullPointerException here instead of a null injected
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideRequestMeetingPresenter(firestoreInteractor, meetingInteractor));
  }
}
