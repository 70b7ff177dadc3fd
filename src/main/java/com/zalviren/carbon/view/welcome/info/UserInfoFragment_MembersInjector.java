/*
 * Fills two fields of a UserInfoFragment, its presenter and an OpenUriProvider, from two Providers
 * kept since construction. injectMembers queries them in a fixed order, presenter first. Each
 * value goes through its own static setter, which writes the field directly.
 */
package com.zalviren.carbon.view.welcome.info;

import com.drarerex.frame.provider.manager.OpenUriProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserInfoFragment_MembersInjector implements MembersInjector<UserInfoFragment> {
  private final Provider<UserInfoFragmentPresenter> presenterUserInfoProvider;

  private final Provider<OpenUriProvider> openUriProvider;

  public UserInfoFragment_MembersInjector(
      Provider<UserInfoFragmentPresenter> presenterUserInfoProvider,
      Provider<OpenUriProvider> openUriProvider) {
    this.presenterUserInfoProvider = presenterUserInfoProvider;
    this.openUriProvider = openUriProvider;
  }

  public static MembersInjector<UserInfoFragment> create(
      Provider<UserInfoFragmentPresenter> presenterUserInfoProvider,
      Provider<OpenUriProvider> openUriProvider) {
    return new UserInfoFragment_MembersInjector(presenterUserInfoProvider, openUriProvider);
  }

  @Override
  public void injectMembers(UserInfoFragment instance) {
    // The order matters on failure: if the presenter provider throws, openUriProvider is never
    // assigned.
    injectPresenterUserInfo(instance, presenterUserInfoProvider.get());
    injectOpenUriProvider(instance, openUriProvider.get());
  }

  public static void injectPresenterUserInfo(UserInfoFragment instance,
      UserInfoFragmentPresenter presenterUserInfo) {
    instance.presenterUserInfo = presenterUserInfo;
  }

  // Can be called alone to set only the URI opener; it does not touch the presenter field.
  public static void injectOpenUriProvider(UserInfoFragment instance,
      OpenUriProvider openUriProvider) {
    instance.openUriProvider = openUriProvider;
  }
}
