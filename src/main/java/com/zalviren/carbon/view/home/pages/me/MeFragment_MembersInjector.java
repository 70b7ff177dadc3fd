/*
 * Dagger members injector that sets a MeFragment's presenter field from its provider.
 * injectMembers gets one value per call and passes it to the static setter, which writes the field
 * directly.
 */
package com.zalviren.carbon.view.home.pages.me;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeFragment_MembersInjector implements MembersInjector<MeFragment> {
  private final Provider<MeToolbarPresenter> presenterProvider;

  public MeFragment_MembersInjector(Provider<MeToolbarPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MeFragment> create(Provider<MeToolbarPresenter> presenterProvider) {
    return new MeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MeFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MeFragment instance, MeToolbarPresenter presenter) {
    instance.presenter = presenter;
  }
}
