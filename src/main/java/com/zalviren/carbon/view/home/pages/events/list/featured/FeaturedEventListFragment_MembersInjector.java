/*
 * Dagger members injector that sets FeaturedEventListFragment's presenter field, taking a new
 * value from the provider on each injectMembers call; create wraps a provider in a new injector.
 */
package com.zalviren.carbon.view.home.pages.events.list.featured;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeaturedEventListFragment_MembersInjector implements MembersInjector<FeaturedEventListFragment> {
  private final Provider<FeaturedEventListPresenter> presenterProvider;

  public FeaturedEventListFragment_MembersInjector(Provider<FeaturedEventListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeaturedEventListFragment> create(Provider<FeaturedEventListPresenter> presenterProvider) {
    return new FeaturedEventListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FeaturedEventListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay non-private, and repeat injection overwrites it.
   */
  public static void injectPresenter(FeaturedEventListFragment instance, FeaturedEventListPresenter presenter) {
    instance.presenter = presenter;
  }
}
