/*
 * Writes an UpcomingEventListPresenter into the fragment's protected presenter field from a
 * Provider. Each injectMembers call fetches one instance and hands it to injectPresenter, while
 * create and the constructor only store the provider for later calls.
 */
package com.zalviren.carbon.view.home.pages.events.list.upcoming;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpcomingEventListFragment_MembersInjector implements MembersInjector<UpcomingEventListFragment> {
  private final Provider<UpcomingEventListPresenter> presenterProvider;

  public UpcomingEventListFragment_MembersInjector(
      Provider<UpcomingEventListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UpcomingEventListFragment> create(
      Provider<UpcomingEventListPresenter> presenterProvider) {
    return new UpcomingEventListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UpcomingEventListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(UpcomingEventListFragment instance,
      UpcomingEventListPresenter presenter) {
    instance.presenter = presenter;
  }
}
