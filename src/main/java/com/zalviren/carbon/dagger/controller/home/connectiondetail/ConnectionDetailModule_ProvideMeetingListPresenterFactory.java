/*
 * Wraps the zero-argument ConnectionDetailModule.provideMeetingListPresenter. With the shown
 * module, each get() yields a new MeetingListPresenterImpl, after the static helper checks that
 * the result is not null.
 */
package com.zalviren.carbon.dagger.controller.home.connectiondetail;

import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Needs nothing besides the module, so get() asks the module on every call.
 */
public final class ConnectionDetailModule_ProvideMeetingListPresenterFactory implements Provider<MeetingListPresenter> {
  private final ConnectionDetailModule module;

  public ConnectionDetailModule_ProvideMeetingListPresenterFactory(ConnectionDetailModule module) {
    this.module = module;
  }

  @Override
  public MeetingListPresenter get() {
    return provideMeetingListPresenter(module);
  }

  public static ConnectionDetailModule_ProvideMeetingListPresenterFactory create(ConnectionDetailModule module) {
    return new ConnectionDetailModule_ProvideMeetingListPresenterFactory(module);
  }

  public static MeetingListPresenter provideMeetingListPresenter(ConnectionDetailModule instance) {
    // Only the module is needed, since the @Provides method takes no parameters.
    return Preconditions.checkNotNullFromProvides(instance.provideMeetingListPresenter());
  }
}
