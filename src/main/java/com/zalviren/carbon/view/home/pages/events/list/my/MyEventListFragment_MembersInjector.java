/*
 * Dagger members injector that sets MyEventListFragment's presenter field, taking a new value from
 * the provider on each injectMembers call; create wraps a provider in a new injector.
 */
package com.zalviren.carbon.view.home.pages.events.list.my;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyEventListFragment_MembersInjector implements MembersInjector<MyEventListFragment> {
  private final Provider<MyEventListPresenter> presenterProvider;

  public MyEventListFragment_MembersInjector(Provider<MyEventListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyEventListFragment> create(Provider<MyEventListPresenter> presenterProvider) {
    return new MyEventListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyEventListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay non-private.
   */
  public static void injectPresenter(MyEventListFragment instance, MyEventListPresenter presenter) {
    instance.presenter = presenter;
  }
}
