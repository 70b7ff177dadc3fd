/*
 * Fills a OneOnOneVideoChatGridFragment's presenterOneOnOneVideoChatGrid field. injectMembers
 * pulls one presenter from the stored Provider and passes it to the static setter, which writes
 * the field directly, so that field must be visible from this package.
 */
package com.zalviren.carbon.view.videochat.oneonone.grid;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OneOnOneVideoChatGridFragment_MembersInjector implements MembersInjector<OneOnOneVideoChatGridFragment> {
  private final Provider<OneOnOneVideoChatGridPresenter> presenterOneOnOneVideoChatGridProvider;

  public OneOnOneVideoChatGridFragment_MembersInjector(
      Provider<OneOnOneVideoChatGridPresenter> presenterOneOnOneVideoChatGridProvider) {
    this.presenterOneOnOneVideoChatGridProvider = presenterOneOnOneVideoChatGridProvider;
  }

  public static MembersInjector<OneOnOneVideoChatGridFragment> create(
      Provider<OneOnOneVideoChatGridPresenter> presenterOneOnOneVideoChatGridProvider) {
    return new OneOnOneVideoChatGridFragment_MembersInjector(presenterOneOnOneVideoChatGridProvider);
  }

  @Override
  public void injectMembers(OneOnOneVideoChatGridFragment instance) {
    // The provider is called on every injection, so injecting the same fragment twice replaces its
    // presenter with whatever the provider yields the second time.
    injectPresenterOneOnOneVideoChatGrid(instance, presenterOneOnOneVideoChatGridProvider.get());
  }

  public static void injectPresenterOneOnOneVideoChatGrid(
      OneOnOneVideoChatGridFragment instance,
      OneOnOneVideoChatGridPresenter presenterOneOnOneVideoChatGrid) {
    instance.presenterOneOnOneVideoChatGrid = presenterOneOnOneVideoChatGrid;
  }
}
