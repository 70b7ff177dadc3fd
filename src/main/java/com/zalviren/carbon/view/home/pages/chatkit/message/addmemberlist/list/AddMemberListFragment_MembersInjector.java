/*
 * Sets the fragment's presenter field. injectMembers asks the provider for a presenter on every
 * call and passes it to injectPresenter, whose static form also lets a component assign a
 * presenter it already holds.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddMemberListFragment_MembersInjector implements MembersInjector<AddMemberListFragment> {
  private final Provider<AddMemberListPresenter> presenterProvider;

  public AddMemberListFragment_MembersInjector(Provider<AddMemberListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddMemberListFragment> create(
      Provider<AddMemberListPresenter> presenterProvider) {
    return new AddMemberListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddMemberListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AddMemberListFragment instance,
      AddMemberListPresenter presenter) {
    instance.presenter = presenter;
  }
}
