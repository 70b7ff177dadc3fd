/*
 * Exposes ConnectionDetailModule.provideMeetingDetailPresenter as a Provider. The
 * MeetingInteractor provider is resolved on each get(), and the module wraps the interactor in a
 * new MeetingDetailPresenterImpl. The static helper checks that the result is not null.
 */
package com.zalviren.carbon.dagger.controller.home.connectiondetail;

import com.zalviren.carbon.provider.network.interactor.meeting.MeetingInteractor;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail.MeetingDetailPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the meeting detail presenter.
 */
public final class ConnectionDetailModule_ProvideMeetingDetailPresenterFactory implements Provider<MeetingDetailPresenter> {
  private final ConnectionDetailModule module;

  private final Provider<MeetingInteractor> meetingInteractorProvider;

  public ConnectionDetailModule_ProvideMeetingDetailPresenterFactory(ConnectionDetailModule module, Provider<MeetingInteractor> meetingInteractorProvider) {
    this.module = module;
    this.meetingInteractorProvider = meetingInteractorProvider;
  }

  @Override
  public MeetingDetailPresenter get() {
    // One MeetingInteractor lookup per presenter request. Nothing is memoised in this class.
    return provideMeetingDetailPresenter(module, meetingInteractorProvider.get());
  }

  public static ConnectionDetailModule_ProvideMeetingDetailPresenterFactory create(ConnectionDetailModule module, Provider<MeetingInteractor> meetingInteractorProvider) {
    return new ConnectionDetailModule_ProvideMeetingDetailPresenterFactory(module, meetingInteractorProvider);
  }

  public static MeetingDetailPresenter provideMeetingDetailPresenter(ConnectionDetailModule instance, MeetingInteractor meetingInteractor) {
    // Throws a NullPointerException if the module ever returns null for this binding.
    return Preconditions.checkNotNullFromProvides(instance.provideMeetingDetailPresenter(meetingInteractor));
  }
}
