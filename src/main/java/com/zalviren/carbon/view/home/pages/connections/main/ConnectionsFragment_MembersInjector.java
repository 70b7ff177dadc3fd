/*
 * Assigns a ConnectionsFragment its presenter. injectMembers fetches one from the provider per
 * call, and injectPresenter stores it in the fragment's protected field.
 */
package com.zalviren.carbon.view.home.pages.connections.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConnectionsFragment_MembersInjector implements MembersInjector<ConnectionsFragment> {
  private final Provider<ConnectionsPresenter> presenterProvider;

  public ConnectionsFragment_MembersInjector(Provider<ConnectionsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConnectionsFragment> create(
      Provider<ConnectionsPresenter> presenterProvider) {
    return new ConnectionsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ConnectionsFragment instance) {
    // Whether repeated calls share one presenter is decided by the provider's scope, not here.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ConnectionsFragment instance, ConnectionsPresenter presenter) {
    instance.presenter = presenter;
  }
}
