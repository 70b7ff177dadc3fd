/*
 * Assigns a ForgotPasswordFragmentPresenter to a ForgotPasswordFragment. injectMembers gets one
 * presenter from the Provider passed to create or the constructor and hands it to the static
 * setter, which writes presenterForgotPassword directly.
 */
package com.zalviren.carbon.view.welcome.forgot;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForgotPasswordFragment_MembersInjector implements MembersInjector<ForgotPasswordFragment> {
  private final Provider<ForgotPasswordFragmentPresenter> presenterForgotPasswordProvider;

  public ForgotPasswordFragment_MembersInjector(
      Provider<ForgotPasswordFragmentPresenter> presenterForgotPasswordProvider) {
    this.presenterForgotPasswordProvider = presenterForgotPasswordProvider;
  }

  public static MembersInjector<ForgotPasswordFragment> create(
      Provider<ForgotPasswordFragmentPresenter> presenterForgotPasswordProvider) {
    return new ForgotPasswordFragment_MembersInjector(presenterForgotPasswordProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {
    // If the provider throws, the exception leaves injectMembers and the fragment's field keeps
    // its previous value, which is null on a new fragment.
    injectPresenterForgotPassword(instance, presenterForgotPasswordProvider.get());
  }

  public static void injectPresenterForgotPassword(ForgotPasswordFragment instance,
      ForgotPasswordFragmentPresenter presenterForgotPassword) {
    instance.presenterForgotPassword = presenterForgotPassword;
  }
}
