/*
 * Fills the presenter field of a MeetingDetailFragment from a Dagger provider. create wraps the
 * provider, injectMembers asks it for an instance on each call and passes it to injectPresenter,
 * which only assigns the field.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeetingDetailFragment_MembersInjector implements MembersInjector<MeetingDetailFragment> {
  private final Provider<MeetingDetailPresenter> presenterProvider;

  public MeetingDetailFragment_MembersInjector(Provider<MeetingDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MeetingDetailFragment> create(Provider<MeetingDetailPresenter> presenterProvider) {
    return new MeetingDetailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MeetingDetailFragment instance) {
    // Calls get() again on every injection, so whether fragments share a presenter is decided by
    // the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MeetingDetailFragment instance, MeetingDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
