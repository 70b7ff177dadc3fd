/*
 * Supplies RequestMeetingFragment's presenter from a Provider. injectMembers fetches one presenter
 * per call and writes it straight into the fragment's protected field, which is reachable because
 * both classes share a package.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.meeting;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestMeetingFragment_MembersInjector implements MembersInjector<RequestMeetingFragment> {
  private final Provider<RequestMeetingPresenter> presenterProvider;

  public RequestMeetingFragment_MembersInjector(Provider<RequestMeetingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RequestMeetingFragment> create(
      Provider<RequestMeetingPresenter> presenterProvider) {
    return new RequestMeetingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RequestMeetingFragment instance) {
    // Each call asks the provider again, so injecting twice replaces the presenter with whatever
    // the provider returns the second time.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RequestMeetingFragment instance,
      RequestMeetingPresenter presenter) {
    instance.presenter = presenter;
  }
}
