/*
 * Dagger members injector for CommunityListFragment that assigns its presenterCommunityList field.
 * injectMembers fetches a presenter from the provider on every call, so whether fragments share
 * one instance depends on how that provider is scoped. The static injectPresenterCommunityList
 * performs the bare assignment, which is why the field cannot be private.
 */
package com.zalviren.carbon.view.home.pages.events.list.community;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommunityListFragment_MembersInjector implements MembersInjector<CommunityListFragment> {
  private final Provider<CommunityListPresenter> presenterCommunityListProvider;

  public CommunityListFragment_MembersInjector(
      Provider<CommunityListPresenter> presenterCommunityListProvider) {
    this.presenterCommunityListProvider = presenterCommunityListProvider;
  }

  public static MembersInjector<CommunityListFragment> create(
      Provider<CommunityListPresenter> presenterCommunityListProvider) {
    return new CommunityListFragment_MembersInjector(presenterCommunityListProvider);
  }

  @Override
  public void injectMembers(CommunityListFragment instance) {
    injectPresenterCommunityList(instance, presenterCommunityListProvider.get());
  }

  public static void injectPresenterCommunityList(CommunityListFragment instance,
      CommunityListPresenter presenterCommunityList) {
    instance.presenterCommunityList = presenterCommunityList;
  }
}
