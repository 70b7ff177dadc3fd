/*
 * Supplies PasswordFragmentPresenter objects from WelcomeControllerModule, which needs no
 * dependencies for this presenter. get() and the static method both end in
 * providePasswordFragmentPresenter, and each call asks the module again.
 */
package com.zalviren.carbon.dagger.controller.welcome;

import com.zalviren.carbon.view.welcome.password.PasswordFragmentPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WelcomeControllerModule_ProvidePasswordFragmentPresenterFactory implements Provider<PasswordFragmentPresenter> {
    private final WelcomeControllerModule module;

    public WelcomeControllerModule_ProvidePasswordFragmentPresenterFactory(WelcomeControllerModule welcomeControllerModule) {
        this.module = welcomeControllerModule;
    }

    public static WelcomeControllerModule_ProvidePasswordFragmentPresenterFactory create(WelcomeControllerModule welcomeControllerModule) {
        return new WelcomeControllerModule_ProvidePasswordFragmentPresenterFactory(welcomeControllerModule);
    }

    public static PasswordFragmentPresenter providePasswordFragmentPresenter(WelcomeControllerModule welcomeControllerModule) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so
        // injectors receive a non-null presenter.
        return Preconditions.checkNotNullFromProvides(welcomeControllerModule.providePasswordFragmentPresenter());
    }

    @Override
    public PasswordFragmentPresenter get() {
        return providePasswordFragmentPresenter(this.module);
    }
}
