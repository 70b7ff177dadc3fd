/*
 * Sets the presenter field of a PlayerLanguageListFragment from a Dagger provider. Each
 * injectMembers call gets a presenter and passes it to the static setter.
 */
package com.zalviren.carbon.view.amazon.settings.language;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerLanguageListFragment_MembersInjector implements MembersInjector<PlayerLanguageListFragment> {
  private final Provider<PlayerLanguageListPresenter> presenterLanguageListProvider;

  public PlayerLanguageListFragment_MembersInjector(
      Provider<PlayerLanguageListPresenter> presenterLanguageListProvider) {
    this.presenterLanguageListProvider = presenterLanguageListProvider;
  }

  public static MembersInjector<PlayerLanguageListFragment> create(
      Provider<PlayerLanguageListPresenter> presenterLanguageListProvider) {
    return new PlayerLanguageListFragment_MembersInjector(presenterLanguageListProvider);
  }

  @Override
  public void injectMembers(PlayerLanguageListFragment instance) {
    injectPresenterLanguageList(instance, presenterLanguageListProvider.get());
  }

  public static void injectPresenterLanguageList(PlayerLanguageListFragment instance,
      PlayerLanguageListPresenter presenterLanguageList) {
    // A direct field write, so the fragment's field must be visible from this package and must not
    // be private or final.
    instance.presenterLanguageList = presenterLanguageList;
  }
}
