/*
 * Fills a OneOnOneVideoChatFragment's presenter field for Dagger. The constructor or create stores
 * one Provider, and each injectMembers call asks it for a presenter and hands that to the static
 * setter, which writes the field directly.
 */
package com.zalviren.carbon.view.videochat.oneonone;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OneOnOneVideoChatFragment_MembersInjector implements MembersInjector<OneOnOneVideoChatFragment> {
  // Queried once per injectMembers call; whether it returns a new or a shared presenter depends on
  // how the provider is bound.
  private final Provider<OneOnOneVideoChatPresenter> presenterOneOnOneVideoChatProvider;

  public OneOnOneVideoChatFragment_MembersInjector(
      Provider<OneOnOneVideoChatPresenter> presenterOneOnOneVideoChatProvider) {
    this.presenterOneOnOneVideoChatProvider = presenterOneOnOneVideoChatProvider;
  }

  public static MembersInjector<OneOnOneVideoChatFragment> create(
      Provider<OneOnOneVideoChatPresenter> presenterOneOnOneVideoChatProvider) {
    return new OneOnOneVideoChatFragment_MembersInjector(presenterOneOnOneVideoChatProvider);
  }

  @Override
  public void injectMembers(OneOnOneVideoChatFragment instance) {
    injectPresenterOneOnOneVideoChat(instance, presenterOneOnOneVideoChatProvider.get());
  }

  public static void injectPresenterOneOnOneVideoChat(OneOnOneVideoChatFragment instance,
      OneOnOneVideoChatPresenter presenterOneOnOneVideoChat) {
    instance.presenterOneOnOneVideoChat = presenterOneOnOneVideoChat;
  }
}
