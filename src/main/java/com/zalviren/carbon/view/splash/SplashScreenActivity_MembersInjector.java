/*
 * Dagger member injector for SplashScreenActivity: create wraps a presenter provider, and
 * injectMembers takes one SplashActivityPresenter from it and assigns it to the activity's
 * presenter field, which initPresenter then returns.
 */
package com.zalviren.carbon.view.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<SplashActivityPresenter> presenterProvider;

  public SplashScreenActivity_MembersInjector(Provider<SplashActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashScreenActivity> create(
      Provider<SplashActivityPresenter> presenterProvider) {
    return new SplashScreenActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Can also be called on its own with a ready presenter, without going through the provider.
   */
  public static void injectPresenter(SplashScreenActivity instance,
      SplashActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
